package app.net

import android.app.Application
import android.content.SharedPreferences
import app.ads.AppUtilsKt
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Decrypts each successful API response body with AppUtilsKt.decrypt (AES, else Base64; text
 * that is neither passes through unchanged).
 */
class DecryptionInterceptor(
    private val application: Application,
    private val preferences: SharedPreferences
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body ?: return response
        if (!response.isSuccessful) return response
        val contentType = body.contentType()
        val text = AppUtilsKt.decrypt(body.string())
        return response.newBuilder().body(text.toResponseBody(contentType)).build()
    }
}
