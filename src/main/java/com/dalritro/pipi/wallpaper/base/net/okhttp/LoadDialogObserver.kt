/*
 * Watches network state and dismisses a held dialog once a request ends, holding the context
 * weakly so this observer does not keep it alive.
 */
package com.dalritro.pipi.wallpaper.base.net.okhttp

import android.app.Dialog
import android.content.Context
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkState
import java.lang.ref.WeakReference
import unnamed.Call
import unnamed.CallHelper

class LoadDialogObserver(context: Context) : NetworkObserver<NetworkState> {
    private val contextRef = WeakReference(context)
    private var dialog: Dialog? = null

    override fun onChanged(state: NetworkState) {
        // Nothing happens if the context has been collected or the state is neither SUCCESS nor
        // ERROR.
        contextRef.get()?.run {
            when (state) {
                NetworkState.SUCCESS, NetworkState.ERROR -> {
                    dialog ?: return
                    dialog?.dismiss()
                }

                else -> {}
            }
        }
    }

    override fun getCall(): Call = CallHelper.getCall(this)
}
