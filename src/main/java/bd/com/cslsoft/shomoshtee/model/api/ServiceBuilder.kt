/*
 * Creates Retrofit service implementations for a given base URL. Bodies are converted with Gson
 * and call results are wrapped by RxJava 2, over an OkHttp client with 60-second timeouts.
 */
package bd.com.cslsoft.shomoshtee.model.api

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ServiceBuilder {

    @Throws(Exception::class)
    fun <T> buildService(service: Class<T>, baseUrl: String): T {

        // Retrofit rejects a base URL whose path does not end in a slash, throwing
        // IllegalArgumentException.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
        val client = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
        val logging = HttpLoggingInterceptor()
        // At level NONE the interceptor passes traffic through without logging anything; raising
        // the level turns on HTTP logging.
        logging.level = HttpLoggingInterceptor.Level.NONE
        client.addInterceptor(logging)

        // The client is built only after the interceptor is added, so the interceptor applies to
        // every request made by this service.
        return retrofit
                .client(client.build())
                .build()
                .create(service)
    }
}
