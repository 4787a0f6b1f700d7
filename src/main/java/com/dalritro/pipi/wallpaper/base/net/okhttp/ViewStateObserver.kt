/*
 * Turns network states into view states on a weakly held ViewStateHolder: LOADING stays LOADING,
 * SUCCESS becomes NORMAL and ERROR stays ERROR.
 */
package com.dalritro.pipi.wallpaper.base.net.okhttp

import com.dalritro.pipi.wallpaper.base.net.okhttp.interfaces.ViewState
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkState
import java.lang.ref.WeakReference
import unnamed.Call
import unnamed.CallHelper
import unnamed.ViewStateHolder

class ViewStateObserver(holder: ViewStateHolder) : NetworkObserver<NetworkState> {
    private val viewRef = WeakReference(holder)

    override fun onChanged(state: NetworkState) {
        // If the holder has been garbage collected, the change is dropped; any other NetworkState
        // value is ignored too, so the view keeps its current state.
        viewRef.get()?.run {
            when (state) {
                NetworkState.LOADING -> {
                    this.setViewState(ViewState.LOADING)
                }

                NetworkState.SUCCESS -> {
                    this.setViewState(ViewState.NORMAL)
                }

                NetworkState.ERROR -> {
                    this.setViewState(ViewState.ERROR)
                }

                else -> {}
            }
        }
    }

    override fun getCall(): Call = CallHelper.getCall(this)
}
