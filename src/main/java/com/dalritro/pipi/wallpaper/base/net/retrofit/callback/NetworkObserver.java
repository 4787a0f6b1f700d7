/*
 * A LiveData Observer that can also return the call wrapper it belongs to.
 */
package com.dalritro.pipi.wallpaper.base.net.retrofit.callback;

import androidx.lifecycle.Observer;

import unnamed.CallWrapper;

public interface NetworkObserver<T> extends Observer<T> {
    /**
     * 返回对应的 call 包装
     */
    CallWrapper<?> getCall();
}
