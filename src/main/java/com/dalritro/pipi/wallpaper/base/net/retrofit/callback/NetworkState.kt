package com.dalritro.pipi.wallpaper.base.net.retrofit.callback

/** The state of a network request, as EnqueueCallImpl publishes it. */
enum class NetworkState { LOADING, SUCCESS, ERROR }
