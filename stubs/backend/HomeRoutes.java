package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The backend stand-in's answers for the home part, computed from the data files:
 * <ul>
 * <li>{@code topic/detail}: the topic (tag) {@code id} of {@code topic.json}, whether it is followed, its
 * follower count, and page {@code page} of the wallpapers of {@code wallpaper.json} whose tags name it;</li>
 * <li>{@code topic/concern}: follows ({@code state} 1) or stops following (2) topic {@code id};</li>
 * <li>{@code topic/followed}: page {@code page} of the followed topics, the latest followed first, each
 * as a group: its id, its tag name as {@code name} and its first six wallpapers as {@code list};</li>
 * <li>{@code suggest/submit}: keeps a piece of feedback ({@code content}) and answers how many it holds;</li>
 * <li>{@code dayRecommend/list}: page {@code page} of the days of {@code dayRecommend.json}, each with
 * its date parts and its wallpapers; {@code dayRecommend/home}: the newest day;</li>
 * <li>{@code popularRecommend/list}: the video wallpapers, most liked first.</li>
 * </ul>
 */
final class HomeRoutes {
    interface DataReader {
        JsonElement read(String name) throws IOException;
    }

    private final DataReader data;
    private final Set<String> followed = new LinkedHashSet<>();
    private final List<String> suggestions = new ArrayList<>();

    HomeRoutes(DataReader data) {
        this.data = data;
    }

    /** The answer to kind/action, or null when there is none. */
    JsonElement route(String kind, String action, JsonObject params) throws IOException {
        switch (kind + "/" + action) {
            case "topic/detail":
                return topic(params);
            case "topic/concern":
                return concern(params);
            case "topic/followed":
                return followedTopics(params);
            case "suggest/submit":
                return suggest(params);
            case "dayRecommend/list":
                return dayList(params);
            case "dayRecommend/home":
                return dayHome();
            case "popularRecommend/list":
                return popular();
            default:
                return null;
        }
    }

    private JsonObject topicRecord(String id) throws IOException {
        JsonElement topics = data.read("topic");
        if (topics == null) return null;
        for (JsonElement e : topics.getAsJsonArray()) {
            if (BackendServer.text(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject().deepCopy();
        }
        return null;
    }

    private JsonObject topic(JsonObject params) throws IOException {
        String id = BackendServer.text(params, "id");
        JsonObject topic = topicRecord(id);
        JsonElement wallpapers = data.read("wallpaper");
        if (topic == null || wallpapers == null) return null;
        String tag = BackendServer.text(topic, "tagName");
        List<JsonObject> tagged = new ArrayList<>();
        for (JsonElement e : wallpapers.getAsJsonArray()) {
            if (Arrays.asList(BackendServer.text(e.getAsJsonObject(), "tags").split(",")).contains(tag)) {
                tagged.add(e.getAsJsonObject());
            }
        }
        topic.add("wallpaperList", BackendServer.page(tagged, params));
        followState(topic, id);
        return topic;
    }

    private void followState(JsonObject topic, String id) {
        boolean follows;
        synchronized (followed) {
            follows = followed.contains(id);
        }
        topic.addProperty("alreadyConcern", follows);
        topic.addProperty("concernCount", (long) BackendServer.number(topic, "concernCount") + (follows ? 1 : 0));
    }

    private JsonObject concern(JsonObject params) throws IOException {
        String id = BackendServer.text(params, "id");
        JsonObject topic = topicRecord(id);
        if (topic == null) return null;
        synchronized (followed) {
            if (BackendServer.text(params, "state").equals("1")) followed.add(id);
            else followed.remove(id);
        }
        JsonObject state = new JsonObject();
        followState(topic, id);
        state.add("alreadyConcern", topic.get("alreadyConcern"));
        state.add("concernCount", topic.get("concernCount"));
        return state;
    }

    private JsonArray followedTopics(JsonObject params) throws IOException {
        List<String> ids;
        synchronized (followed) {
            ids = new ArrayList<>(followed);
        }
        List<JsonObject> groups = new ArrayList<>();
        for (int i = ids.size() - 1; i >= 0; i--) {
            JsonObject firstSix = new JsonObject();
            firstSix.addProperty("id", ids.get(i));
            firstSix.addProperty("pageSize", 6);
            JsonObject group = topic(firstSix);
            if (group == null) continue;
            group.add("name", group.get("tagName"));
            group.add("list", group.remove("wallpaperList"));
            groups.add(group);
        }
        return BackendServer.page(groups, params);
    }

    private JsonElement suggest(JsonObject params) {
        String content = BackendServer.text(params, "content").trim();
        if (content.isEmpty()) throw new IllegalArgumentException("empty feedback");
        synchronized (suggestions) {
            suggestions.add(content);
            return new JsonPrimitive(suggestions.size());
        }
    }

    /** The days of dayRecommend.json, newest first, each with its date parts and wallpapers. */
    private List<JsonObject> days() throws IOException {
        JsonElement days = data.read("dayRecommend");
        JsonElement wallpapers = data.read("wallpaper");
        List<JsonObject> result = new ArrayList<>();
        if (days == null || wallpapers == null) return result;
        for (JsonElement e : days.getAsJsonArray()) {
            JsonObject day = e.getAsJsonObject().deepCopy();
            LocalDate date = LocalDate.parse(BackendServer.text(day, "dayStr"));
            day.addProperty("yyyyStr", String.valueOf(date.getYear()));
            day.addProperty("mmStr", String.format("%02d", date.getMonthValue()));
            day.addProperty("ddStr", String.format("%02d", date.getDayOfMonth()));
            JsonArray list = new JsonArray();
            for (JsonElement id : day.remove("wallpaperIds").getAsJsonArray()) {
                for (JsonElement w : wallpapers.getAsJsonArray()) {
                    if (BackendServer.text(w.getAsJsonObject(), "id").equals(id.getAsString())) list.add(w);
                }
            }
            day.add("wallpaperList", list);
            result.add(day);
        }
        result.sort(Comparator.comparing((JsonObject d) -> BackendServer.text(d, "dayStr")).reversed());
        return result;
    }

    private JsonObject dayList(JsonObject params) throws IOException {
        JsonObject answer = new JsonObject();
        answer.add("list", BackendServer.page(days(), params));
        return answer;
    }

    private JsonObject dayHome() throws IOException {
        List<JsonObject> days = days();
        if (days.isEmpty()) return null;
        JsonObject today = days.get(0);
        JsonObject answer = new JsonObject();
        answer.add("dayStr", today.get("dayStr"));
        answer.add("recommendDoc", today.get("tagDes"));
        answer.addProperty("renew", BackendServer.text(today, "dayStr").equals(LocalDate.now().toString()));
        answer.add("wallpaperList", today.get("wallpaperList"));
        return answer;
    }

    private JsonObject popular() throws IOException {
        JsonElement wallpapers = data.read("wallpaper");
        if (wallpapers == null) return null;
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement e : wallpapers.getAsJsonArray()) {
            if (!BackendServer.text(e.getAsJsonObject(), "videoUrl").isEmpty()) videos.add(e.getAsJsonObject());
        }
        videos.sort(Comparator.comparingDouble((JsonObject w) -> BackendServer.number(w, "likeNum")).reversed());
        JsonArray list = new JsonArray();
        videos.forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.add("wallpaperList", list);
        return answer;
    }
}
