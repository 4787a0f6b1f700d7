/*
 * Re-sends a request while its responses are unsuccessful, up to retryCount extra attempts, and
 * returns the last response.
 */
package unnamed

import androidx.annotation.IntRange

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.closeQuietly

class RetryInterceptor : Interceptor {
    var retryCount = 3

    constructor()

    constructor(@IntRange(from = 1) retryCount: Int) {
        this.retryCount = retryCount
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        var retryCount = 0
        // With retryCount 3, at most four requests go out, and the fourth response is returned
        // even if it also failed.
        while (!response.isSuccessful && retryCount < this.retryCount) {
            retryCount++
            response.closeQuietly()
            response = chain.proceed(request)
        }
        return response
    }
}
