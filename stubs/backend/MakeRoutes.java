package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's answers for the wallpapers that the user makes, computed from the data files
 * and the items the app sent:
 * <ul>
 * <li>{@code make/upload}: keeps a made item (its media {@code type}, the made file's {@code path},
 * {@code name}, {@code mimeType} and {@code size}) under a new id, and answers that id;</li>
 * <li>{@code make/history}: page {@code page} of the kept items of media type {@code type} (0 video,
 * 1 picture, 4 landing), the latest first, each as a made wallpaper: its file is its picture (and, for
 * a video, its video) and its name is the made wallpaper's id;</li>
 * <li>{@code make/landing}: the landing wallpaper of {@code landing.json} whose id is {@code id}, else
 * the first one with an element group, for the maker to build on.</li>
 * </ul>
 */
final class MakeRoutes {
    private final HomeRoutes.DataReader data;
    private final List<JsonObject> made = new ArrayList<>();

    MakeRoutes(HomeRoutes.DataReader data) {
        this.data = data;
    }

    /** The answer to make/action, or null when there is none. */
    JsonElement route(String action, JsonObject params) throws IOException {
        switch (action) {
            case "upload":
                return upload(params);
            case "history":
                return history(params);
            case "landing":
                return landing(params);
            default:
                return null;
        }
    }

    private JsonElement upload(JsonObject params) {
        if (!params.has("type") || BackendServer.text(params, "path").isEmpty()) {
            throw new IllegalArgumentException("a made item needs its type and path");
        }
        JsonObject item = params.deepCopy();
        synchronized (made) {
            item.addProperty("id", made.size() + 1);
            made.add(item);
            return item.get("id");
        }
    }

    private JsonArray history(JsonObject params) {
        String type = BackendServer.text(params, "type");
        List<JsonObject> found = new ArrayList<>();
        synchronized (made) {
            for (int i = made.size() - 1; i >= 0; i--) {
                JsonObject item = made.get(i);
                if (BackendServer.text(item, "type").equals(type)) found.add(wallpaper(item));
            }
        }
        return BackendServer.page(found, params);
    }

    /** A kept item as the make history's wallpaper beans read it. */
    private static JsonObject wallpaper(JsonObject item) {
        String path = BackendServer.text(item, "path");
        boolean video = BackendServer.text(item, "type").equals("0");
        JsonObject wallpaper = new JsonObject();
        wallpaper.add("id", item.get("id"));
        wallpaper.addProperty("wallpaperType", video ? 0 : 1);
        wallpaper.addProperty("userMakeWallpaper", true);
        wallpaper.addProperty("userMake", true);
        wallpaper.add("userMakeWallpaperId", item.get("name"));
        wallpaper.addProperty("wallpaperImg", path);
        wallpaper.addProperty("reSizeImg", path);
        wallpaper.addProperty("previewImage", path);
        wallpaper.addProperty("sourceImage", path);
        if (video) wallpaper.addProperty("videoUrl", path);
        return wallpaper;
    }

    private JsonObject landing(JsonObject params) throws IOException {
        JsonElement landings = data.read("landing");
        if (landings == null) return null;
        String id = BackendServer.text(params, "id");
        for (JsonElement e : landings.getAsJsonArray()) {
            JsonObject landing = e.getAsJsonObject();
            JsonElement groups = landing.get("elementGroup");
            boolean wanted = id.isEmpty() ? groups != null && groups.isJsonArray() && groups.getAsJsonArray().size() > 0
                    : BackendServer.text(landing, "id").equals(id);
            if (wanted) return landing;
        }
        return null;
    }
}
