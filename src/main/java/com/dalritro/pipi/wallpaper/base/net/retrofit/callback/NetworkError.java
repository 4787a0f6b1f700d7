/*
 * An IOException that carries an optional HTTP status code and is used to report call failures.
 * getMessage never returns null or empty, because it falls back to a fixed text.
 */
package com.dalritro.pipi.wallpaper.base.net.retrofit.callback;

import androidx.annotation.NonNull;

import java.io.IOException;

import unnamed.StringDecoder;

/**
 * 网络错误 参考 IOException
 * 没有网络, 不符合预期的响应数据
 */

public class NetworkError extends IOException {
    /**
     * Stays 0 unless setCode is called. EnqueueCallImpl sets it only for unsuccessful responses.
     */
    private int mCode;

    @Override
    @NonNull
    public String getMessage() {
        String msg = super.getMessage();
        if (msg != null && msg.length() != 0) {
            return msg;
        }
        return StringDecoder.decode("y62a1aec3qOp2pqC");
    }

    public NetworkError(@NonNull String message) {
        super(message);
    }

    public NetworkError(@NonNull Throwable cause) {
        super(cause);
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        this.mCode = code;
    }
}
