package app.net

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.Interceptor
import okhttp3.Response

/** Fails a request at once with NoInternetException when no network is connected. */
class CustomInterceptor(private val context: Context) : Interceptor {

    @Suppress("DEPRECATION")
    override fun intercept(chain: Interceptor.Chain): Response {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (manager.activeNetworkInfo?.isConnected != true) {
            throw NoInternetException()
        }
        return chain.proceed(chain.request())
    }
}
