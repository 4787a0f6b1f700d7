package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.act.NewPeopleVipBean
import org.json.JSONObject

/** The new-user free VIP offer as the backend last gave it, and when its gain dialog was shown. */
object VipInfoStore {
    private const val GAIN_SHOWN_KEY = "gain_new_user_vip_shown_at"
    private var newPeopleVipBean: NewPeopleVipBean? = null

    fun getNewPeopleVipBean(): NewPeopleVipBean? = newPeopleVipBean

    fun saveGainBoyVipShowTime() {
        SPUtils.getInstance().put(GAIN_SHOWN_KEY, System.currentTimeMillis())
    }

    fun refresh() {
        NetworkClient.request("config/newPeopleVip", null, object : NetworkClient.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                newPeopleVipBean = GsonUtils.fromJson(json?.optString(StringDecoder.decode("SVBEUw==")), NewPeopleVipBean::class.java)
            }

            override fun onFailure(json: JSONObject?) {}
        })
    }
}
