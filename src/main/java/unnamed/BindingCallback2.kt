package unnamed

import com.drake.brv.BindingAdapter

fun interface BindingCallback1 {
    fun onBind(holder: BindingAdapter.BindingViewHolder)
}
