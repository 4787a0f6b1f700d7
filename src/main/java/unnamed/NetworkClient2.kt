package unnamed

import org.json.JSONObject
import java.net.URLEncoder

/**
 * The backend's requests, one method each, sent through [NetworkClient]. Methods without a body are
 * GETs; the others post the caller's JSON as it stands.
 */
class NetworkClient2 {
    fun requestMainTab(callback: NetworkClient.JsonCallback) = NetworkClient.request("config/mainTab", null, callback)

    fun requestAdOpen(callback: NetworkClient.JsonCallback) = NetworkClient.request("config/adOpen", null, callback)

    fun requestAppConfig(callback: NetworkClient.JsonCallback) = NetworkClient.request("config/appConfig", null, callback)

    fun requestHomeInsertTag(callback: NetworkClient.JsonCallback) =
        NetworkClient.request("config/homeInsertTag", null, callback)

    fun requestGroupingConfig(callback: NetworkClient.JsonCallback) =
        NetworkClient.request("config/grouping", null, callback)

    fun requestUserInfo(callback: NetworkClient.JsonCallback) = NetworkClient.request("user/info", null, callback)

    /** The user's gender, as the body gives it. */
    fun postGender(json: JSONObject, callback: NetworkClient.JsonCallback) =
        NetworkClient.request("user/gender", json, callback)

    /** The items the user has unlocked. */
    fun send(callback: NetworkClient.JsonCallback) = NetworkClient.request("unlock/list", null, callback)

    /** The users taking part in the new-user gift. */
    fun get(callback: NetworkClient.JsonCallback) = NetworkClient.request("gift/users", null, callback)

    /** The records whose id the body names. */
    fun post(json: JSONObject, callback: NetworkClient.JsonCallback) =
        NetworkClient.request("content/query", json, callback)

    /** A page of the video community. */
    fun fetch(json: JSONObject, callback: NetworkClient.JsonCallback) = NetworkClient.request("video/list", json, callback)

    fun fetchTags(callback: NetworkClient.JsonCallback) = NetworkClient.request("config/pushTags", null, callback)

    /** The A/B groups of the app. */
    fun postJson(json: JSONObject, callback: NetworkClient.JsonCallback) = NetworkClient.request("ab/list", json, callback)

    fun postEvent(json: JSONObject, callback: NetworkClient.JsonCallback) = NetworkClient.request("event", json, callback)

    /** The widgets that the body asks for, grouped by category (a widget list). */
    fun sendRequest(json: JSONObject, callback: NetworkClient.JsonCallback) =
        NetworkClient.request("widget/groups", json, callback)

    /** The widgets that the widget detail page pages through. */
    fun sendDetailRequest(json: JSONObject, callback: NetworkClient.JsonCallback) =
        NetworkClient.request("widget/detailList", json, callback)

    /** The first page of wallpapers. */
    fun request(callback: NetworkClient.JsonCallback) = NetworkClient.request("wallpaper/list", null, callback)

    fun requestAuthorWallpaperCount(json: JSONObject, callback: NetworkClient.JsonCallback) =
        NetworkClient.request("wallpaper/authorCount", json, callback)

    fun requestWallPapers(json: JSONObject, callback: NetworkClient.JsonCallback) =
        NetworkClient.request("wallpaper/list", json, callback)

    /** Wallpapers sorted by the field orderBy, highest first. */
    fun requestWallPapersByType(json: JSONObject, orderBy: String, callback: NetworkClient.JsonCallback) =
        NetworkClient.request("wallpaper/list?orderBy=" + URLEncoder.encode(orderBy, "UTF-8"), json, callback)

    fun requestGravities(json: JSONObject, callback: NetworkClient.JsonCallback) =
        NetworkClient.request("gravity/list", json, callback)

    fun requestTagGroups(json: JSONObject, callback: NetworkClient.JsonCallback) =
        NetworkClient.request("tagGroup/list", json, callback)
}
