package com.brimetro.musicbee.cnet

import android.text.TextUtils
import com.brimetro.musicbee.model.bean.token.Session
import com.brimetro.musicbee.utils.Constant
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Retrofit services of this version's API outside the MVPArms repository manager. Each
 * buildAPISevers variant reads its base URL from Constant when called (BASE_URL, BASE_URL2,
 * BASE_URL3, BASE_URL5, BASE_URL6), so a base URL changed at run time applies to the next service
 * built. Requests carry the session's token as "Authorization: bearer <token>" (the form of
 * PixgramUtils.generateBearerAuthorization) while someone is signed in.
 */
object BuildAPI {

    private val authInterceptor = Interceptor { chain ->
        val token = Session.tryToGetAccessToken()
        val request = if (TextUtils.isEmpty(token)) chain.request()
        else chain.request().newBuilder().header("Authorization", "bearer $token").build()
        chain.proceed(request)
    }

    private val client: OkHttpClient by lazy { clientBuilder().build() }

    /**
     * The client whose TokenInterceptor turns an answer with an invalid token into TokenException
     * and any other failed answer into ApiException.
     */
    val tokenClient: OkHttpClient by lazy { clientBuilder().addInterceptor(TokenInterceptor()).build() }

    private val retrofits = HashMap<String, Retrofit>()

    private fun clientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(authInterceptor)

    @Synchronized
    private fun retrofit(baseUrl: String): Retrofit = retrofits.getOrPut(baseUrl) {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun <T> buildAPISevers(service: Class<T>): T = retrofit(Constant.BASE_URL).create(service)

    fun <T> buildAPISevers2(service: Class<T>): T = retrofit(Constant.BASE_URL2).create(service)

    fun <T> buildAPISevers3(service: Class<T>): T = retrofit(Constant.BASE_URL3).create(service)

    fun <T> buildAPISevers5(service: Class<T>): T = retrofit(Constant.BASE_URL5).create(service)

    fun <T> buildAPISevers6(service: Class<T>): T = retrofit(Constant.BASE_URL6).create(service)
}
