/*
 * Callback invoked with a BindingAdapter view holder when an item is bound or detached.
 */
package unnamed

import com.drake.brv.BindingAdapter

interface BindingCallback {
    fun onItemBind(holder: BindingAdapter.BindingViewHolder)
    fun onItemDetach(holder: BindingAdapter.BindingViewHolder)
}
