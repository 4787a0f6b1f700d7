package unnamed

import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver

object CallHelper {
    fun getCall(observer: NetworkObserver<*>): Call = Call(observer)
}
