package com.dalritro.pipi.wallpaper.widget_new.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> {
    val source = this
    val mediator = MediatorLiveData<T>()
    mediator.addSource(source, object : Observer<T> {
        private var lastValue: T? = null
        private var initialized = false

        override fun onChanged(value: T) {
            if (!initialized) {
                initialized = true
                lastValue = value
                mediator.postValue(value)
            } else if (value == null && lastValue != null || value != lastValue) {
                lastValue = value
                mediator.postValue(value)
            }
        }
    })
    return mediator
}
