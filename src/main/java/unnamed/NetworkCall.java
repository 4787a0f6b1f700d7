package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkError;
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver;
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkState;

/**
 * 一个异步发出的接口请求：结果、错误与请求状态各自交给观察者；绑定页面的生命周期后随页面取消
 */
public interface NetworkCall<T> {
    void execute();

    NetworkCall<T> bindLifecycle(@NonNull LifecycleOwner lifecycleOwner);

    NetworkCall<T> observeError(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer<NetworkError> observer);

    NetworkCall<T> observeErrorForever(@NonNull Observer<NetworkError> observer);

    NetworkCall<T> observeSuccess(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer<T> observer);

    NetworkCall<T> observeSuccessForever(@NonNull Observer<T> observer);

    NetworkCall<T> observeState(@NonNull LifecycleOwner lifecycleOwner, @NonNull NetworkObserver<NetworkState> stateObserver);

    NetworkCall<T> observeStateForever(@NonNull NetworkObserver<NetworkState> stateObserver);
}
