/*
 * Wraps a Retrofit Call and publishes its result through three lazily created LiveData holders:
 * the success body, the error, and a LOADING/SUCCESS/ERROR state. Callers register observers first
 * and then call execute, which sets LOADING and enqueues the call. Retrofit's callback hands the
 * outcome to callExecutor, which runs handleSuccess or handleError to fill the holders. A holder
 * that no observer asked for stays null, and its updates are skipped. bindLifecycle ties the call
 * to an owner so that destroying the owner cancels the call and drops every holder.
 */
package com.dalritro.pipi.wallpaper.base.net.retrofit.callback;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.net.UnknownHostException;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.NetworkCall;
import unnamed.StringDecoder;

/**
 * CallImpl
 */

public class EnqueueCallImpl<T> implements NetworkCall<T> {

    public final Call<T> call;

    /**
     * Public and nullable: null means no observer was registered, or cancelAndClear has run. Every
     * write checks for null first.
     */
    public MutableLiveData<T> successData;
    public MutableLiveData<NetworkError> errorData;
    public MutableLiveData<NetworkState> stateData;
    /**
     * Runs the result handlers. These call LiveData.setValue, which must run on the main thread,
     * so this executor has to deliver its tasks there.
     */
    private final Executor callExecutor;

    public static Executor getExecutor(EnqueueCallImpl call) {
        return call.callExecutor;
    }

    public EnqueueCallImpl(Executor callExecutor, Call<T> call) {
        this.callExecutor = callExecutor;
        this.call = call;
    }

    @Override
    public void execute() {
        // setValue is called directly here, so execute must itself be called on the main thread
        // whenever a state observer exists.
        if (stateData != null) {
            stateData.setValue(NetworkState.LOADING);
        }
        call.enqueue(new Callback<T>() {

            @Override
            public void onResponse(final Call<T> call, final Response<T> response) {
                final T body = response.body();
                // A successful status with a null body, such as a 204 reply, is treated as a
                // failure. It is sent through onFailure as a NetworkError carrying that HTTP code.
                if (response.isSuccessful() && body != null) {
                    getExecutor(EnqueueCallImpl.this).execute(() -> handleSuccess(body));
                } else {
                    NetworkError networkError = new NetworkError(StringDecoder.decode("y62917KY0q6Y26G02Z+d"));
                    networkError.setCode(response.code());
                    onFailure(call, networkError);
                }
            }

            @Override
            public void onFailure(final Call<T> call, final Throwable t) {
                // Both failure paths end here, so errors reach the holders only on callExecutor.
                getExecutor(EnqueueCallImpl.this).execute(() -> handleError(t));
            }

            private void handleSuccess(T response) {

                if (stateData != null) {
                    stateData.setValue(NetworkState.SUCCESS);
                }

                // The field is read once into a local, so the null check and setValue act on the
                // same holder.
                MutableLiveData<T> mutableLiveData = successData;
                if (mutableLiveData != null) {
                    mutableLiveData.setValue(response);
                }

            }

            private void handleError(Throwable throwable) {
                if (stateData != null) {
                    stateData.setValue(NetworkState.ERROR);
                }

                MutableLiveData<NetworkError> mutable = errorData;
                if (mutable != null) {
                    // An existing NetworkError is passed on unchanged and keeps its HTTP code. An
                    // unknown host becomes a fixed-message error with code 0. Any other throwable
                    // is wrapped as the cause.
                    if (throwable instanceof NetworkError) {
                        mutable.setValue((NetworkError) throwable);
                    } else if (throwable instanceof UnknownHostException) {
                        mutable.setValue(new NetworkError(StringDecoder.decode("yoyh1YOl3qOp2pqC")));
                    } else {
                        mutable.setValue(new NetworkError(throwable));
                    }
                }
            }
        });
    }

    @Override
    public NetworkCall<T> bindLifecycle(@NonNull LifecycleOwner lifecycleOwner) {
        // The observer removes itself on ON_DESTROY, so each binding fires at most once per owner.
        lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycleOwner.getLifecycle().removeObserver(this);
                    cancelAndClear();
                }
            }
        });
        return this;
    }

    /**
     * Any callback that still arrives after this finds null holders and publishes nothing. A later
     * observe call creates a fresh holder.
     */
    public void cancelAndClear() {
        this.call.cancel();
        this.successData = null;
        this.errorData = null;
        this.stateData = null;
    }

    @Override
    public NetworkCall<T> observeError(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer<NetworkError> observer) {
        // Repeated calls add more observers to the same holder. The Forever variants below attach
        // without a lifecycle, so their observers are not removed automatically.
        if (this.errorData == null) {
            this.errorData = new MutableLiveData<>();
        }
        this.errorData.observe(lifecycleOwner, observer);
        return this;
    }

    @Override
    public NetworkCall<T> observeErrorForever(@NonNull Observer<NetworkError> observer) {
        if (this.errorData == null) {
            this.errorData = new MutableLiveData<>();
        }
        this.errorData.observeForever(observer);
        return this;
    }

    @Override
    public NetworkCall<T> observeSuccess(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer<T> observer) {
        if (this.successData == null) {
            this.successData = new MutableLiveData<>();
        }
        this.successData.observe(lifecycleOwner, observer);
        return this;
    }

    @Override
    public NetworkCall<T> observeSuccessForever(@NonNull Observer<T> observer) {
        if (this.successData == null) {
            this.successData = new MutableLiveData<>();
        }
        this.successData.observeForever(observer);
        return this;
    }

    @Override
    public NetworkCall<T> observeState(@NonNull LifecycleOwner lifecycleOwner, @NonNull NetworkObserver<NetworkState> stateObserver) {
        if (stateData == null) {
            stateData = new MutableLiveData<>();
        }
        stateData.observe(lifecycleOwner, stateObserver);
        return this;
    }

    @Override
    public NetworkCall<T> observeStateForever(@NonNull NetworkObserver<NetworkState> stateObserver) {
        if (stateData == null) {
            stateData = new MutableLiveData<>();
        }
        stateData.observeForever(stateObserver);
        return this;
    }

}
