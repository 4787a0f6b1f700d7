// Stand-in for the SDK's order service (orders and paid time on the SDK's server, which can't be had
// here). Billing is not rebuilt: nothing is bought, so there is no token, no paid time and no VIP, and
// every order or authorization answers failed.
package unnamed

import org.json.JSONObject

class OrderService {
    interface OrderCallback {
        fun onResult(success: Boolean, code: String, message: String, data: JSONObject)
    }

    fun getToken(): String? = null

    fun getTotalTime(): Long = 0L

    fun isVip(): Boolean = false

    fun createOrder(productId: String, number: String, callback: OrderCallback) = fail(callback)

    fun authorize(authCode: String, callback: OrderCallback) = fail(callback)

    private fun fail(callback: OrderCallback) =
        MainThreadRunner.post { callback.onResult(false, "-1", "billing is not available", JSONObject()) }
}
