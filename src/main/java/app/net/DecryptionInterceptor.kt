package app.net

import android.app.Application
import android.content.SharedPreferences
import app.ads.AppUtilsKt
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Decrypts a successful API response whose body is not JSON text already with AppUtilsKt.decrypt
 * (AES, else Base64). A JSON body (starting with '{' or '[') passes through unchanged.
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
        val raw = body.string()
        val trimmed = raw.trimStart()
        val text = if (trimmed.startsWith("{") || trimmed.startsWith("[")) raw else AppUtilsKt.decrypt(raw)
        return response.newBuilder().body(text.toResponseBody(contentType)).build()
    }
}
