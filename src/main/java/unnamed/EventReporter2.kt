package unnamed

import org.json.JSONObject

/**
 * The backend's requests that the app sends through EventReporter2 rather than [NetworkClient2],
 * whose members of the same names ask other things.
 */
class EventReporter2 {
    /** The user's age band, as the body gives it; the backend keeps it in the user's profile. */
    fun post(json: JSONObject, callback: NetworkClient.JsonCallback) = NetworkClient.request("user/age", json, callback)

    /** The VIP page's banner: the users who opened VIP lately (lamps). */
    fun request(callback: NetworkClient.JsonCallback) = NetworkClient.request("vip/banner", null, callback)
}
