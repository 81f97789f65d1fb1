package app.net

import java.io.IOException
import java.net.Proxy
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * Refuses a request that the client would send through a proxy. The client is set after it is
 * built, since this interceptor is part of it.
 */
class ProxyCheckInterceptor : Interceptor {

    lateinit var clientProvider: () -> OkHttpClient

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val client = clientProvider()
        val proxies = client.proxy?.let { listOf(it) }
            ?: client.proxySelector.select(request.url.toUri())
            ?: emptyList()
        if (proxies.any { it.type() != Proxy.Type.DIRECT }) {
            throw IOException("Proxy detected")
        }
        return chain.proceed(request)
    }
}
