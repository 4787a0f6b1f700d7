package unnamed

import android.content.Context
import com.dalritro.pipi.wallpaper.base.net.okhttp.LoadDialogObserver
import com.dalritro.pipi.wallpaper.base.net.okhttp.ViewStateObserver
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkState

class NetworkObservers private constructor(){
    init {
        // Only the factory methods are meant to be used; instances are never created
        throw RuntimeException(NetworkObservers::class.java.simpleName + StringDecoder.decode(""))
    }

    companion object Factory{
        fun loadDialogObserver(context: Context):NetworkObserver<NetworkState>{
            return LoadDialogObserver(context)
        }
        fun viewStateObserver(viewStateModel:ViewStateHolder):NetworkObserver<NetworkState>{
            return ViewStateObserver(viewStateModel)
        }
    }
}
