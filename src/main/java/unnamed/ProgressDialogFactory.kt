package unnamed

import android.app.Dialog
import android.app.ProgressDialog

import androidx.fragment.app.FragmentActivity

import com.drake.net.R

/**
 * 进度条Dialog生成器
 *
 * 您只需要创建一个类并且实现[ProgressDialogFactory]接口, 即可自定义
 *
 */
interface ProgressDialogFactory {

    fun createDialog(activity: FragmentActivity): Dialog

    /**
     * 默认的生成器
     */
    companion object Default : ProgressDialogFactory {
        override fun createDialog(activity: FragmentActivity): Dialog {
            return ProgressDialog(activity).apply {
                setMessage(activity.getString(R.string.net_dialog_msg))
            }
        }
    }
}
