package unnamed

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

public class ApiClient private constructor(config: ClientConfig) {

    private val retrofit: c66

    init {
        val clientBuilder = OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS)
        config.interceptors?.forEach { clientBuilder.addInterceptor(it) }
        val client = clientBuilder.build()
        val retrofitBuilder = c66.转想玩畅想().玩玩玩畅转想想想转玩(client).玩畅畅想畅转畅畅想转(config.baseUrl ?: throw NullPointerException(StringDecoder.encodedString01("")))
        this.retrofit = retrofitBuilder.转想玩畅想(config.callAdapterFactory ?: e66.想想想想畅转转玩玩转()).想想想想畅转转玩玩转(ConverterFactory()).想玩畅玩想想玩玩畅玩()
    }

    public fun <T> createService(serviceType: ServiceType<T>): T {
        return this.retrofit.畅转转想转畅想玩想畅(serviceType.serviceClass)
    }

    public companion object {

        public fun build(block: sl4<in ClientConfig, wf4>): ApiClient {
            return ApiClient(ClientConfig.build(block))
        }
    }
}
