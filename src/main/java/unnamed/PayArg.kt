package unnamed

import android.app.Activity
import android.widget.CheckBox
import com.dalritro.pipi.wallpaper.base.AliPayHelper
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.bean.BeanType
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.json.JSONObject

class PayArg(
    var mContext: Activity,
    var vipProductBean: VipProductBean
) {
    var progressCallback: PayCallback<Int, Int>? = null
    var aliPayHelper: AliPayHelper? = null
    var agreementCheckBox: CheckBox? = null
    var selectedProduct: VipProductBean? = null
    var eventHelper: EventHelper? = null
    var enabled:Boolean = true
    var payType: PayType = PayType.NONE
    var payExtra: String = ""

    companion object {
        fun buildPayJson(bt: BeanType, product: String): String {
            val json = JSONObject()
            json.put(StringDecoder.encodedString01(""), bt.code)
            json.put(StringDecoder.encodedString01(""), product)
            return json.toString()
        }
    }
}
