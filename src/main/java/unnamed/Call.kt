package unnamed

import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver

/** The call that a network observer belongs to. */
class Call(observer: NetworkObserver<*>) : CallWrapper<NetworkObserver<*>>(observer)
