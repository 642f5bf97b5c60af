/*
 * Builds the app's two Retrofit clients. authRetrofit uses a default client at BASE_URL, so token
 * requests carry no bearer header and never reach TokenAuthenticator. mainRetrofit runs on the
 * shared OkHttp client at BASE_URL plus "api/". The service interfaces are created lazily on first
 * access.
 */
package com.dordedex.data.api

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitInstance {
    // The system property dordedex.api.url points the app at another host (the stubs/ stand-in).
    private val BASE_URL = System.getProperty("dordedex.api.url", "https://api.service.example/")
    /**
     * Retrofit rejects a base URL without a trailing slash, so an overriding dordedex.api.url must
     * end in "/".
     */
    private val API_URL = BASE_URL + "api/"

    private val tokenAuthenticator = TokenAuthenticator()

    private val authRetrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    val authApi: AuthApi by lazy {
        authRetrofit.create(AuthApi::class.java)
    }

    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
        // BODY level logs headers and bodies; the Authorization value is masked in that output.
        redactHeader("Authorization")
    }

    private val authInterceptor = Interceptor { chain ->
        val request = chain.request()
        // Before any token exists, the request goes out without a header. The resulting 401 makes
        // the authenticator fetch a token and retry.
        val newRequest = AuthManager.bearerToken?.let {
            request.newBuilder()
                .header("Authorization", "Bearer $it")
                .build()
        } ?: request
        chain.proceed(newRequest)
    }

    private val openTelemetryInterceptor = OpenTelemetryInterceptor();

    /**
     * Interceptors run in the order added: tracing span and headers, then the bearer token, then
     * logging. A 401 reply goes to tokenAuthenticator.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(openTelemetryInterceptor)
        .addInterceptor(authInterceptor)
        .addInterceptor(loggingInterceptor)
        .authenticator(tokenAuthenticator)
        .build()

    private val mainRetrofit = Retrofit.Builder()
        .baseUrl(API_URL)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    val api: ApiService by lazy {
        mainRetrofit.create(ApiService::class.java)
    }
}
