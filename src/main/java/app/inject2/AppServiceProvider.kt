package app.inject2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.ads.AdManager
import app.api.ApiClient
import app.api.ApiClient2
import app.handler.NoOpHandler
import app.net.CustomInterceptor
import app.net.ProxyCheckInterceptor
import app.net.TrustManagerWrapper
import app.provider.ValueProvider
import app.repository.ContentRepository
import com.google.gson.Gson
import viewbinding.delegate.e_2
import f6.a_2
import i7.c0_2
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import app.cancel.x0_2
import app.cancel.y0_2
import z7.k_2

// Each index selects one binding to create.
class AppServiceProvider(
  val component: AppComponent,
  val networkComponent: NetworkComponent,
  val index: Int
) : a_2<Any> {

  /**
   * Each call builds a new object. Any index outside 0 to 5 throws AssertionError, so callers must
   * pass one of the cases below.
   */
  override fun get(): Any {
    when (index) {
      0 -> return NoOpHandler()

      1 -> {
        val apiClient = component.apiClientProvider.get() as ApiClient
        val application: Application = e_2.Q(component.applicationContextModule.a)
        e_2.x(application)
        val preferences = component.preferencesProvider.get() as SharedPreferences
        return ContentRepository(apiClient, application, preferences)
      }

      2 -> {
        val gson = component.gsonProvider.get() as Gson
        val context: Context = component.applicationContextModule.a
        e_2.x(context)
        val preferences = component.preferencesProvider.get() as SharedPreferences
        return AdManager(gson, context, preferences)
      }

      3 -> {
        val retrofit = networkComponent.retrofitProvider.get() as y0_2
        return retrofit.b(ApiClient2::class.java) as ApiClient2
      }

      4 -> {
        val okHttpClient = networkComponent.okHttpClientProvider.get() as c0_2
        val builder = x0_2()
        builder.a()
        builder.b = okHttpClient
        builder.d.add(k_2())
        return builder.b()
      }

      5 -> {
        val customInterceptor = component.bindCustomInterceptor.get() as CustomInterceptor
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory
            .getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default trust store. The cast below
        // assumes the first manager it returns is an X509TrustManager.
        trustManagerFactory.init(null as KeyStore?)
        val trustManager = trustManagerFactory.trustManagers[0] as X509TrustManager
        val trustManagerWrapper = TrustManagerWrapper(trustManager)
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, arrayOf<TrustManager>(trustManagerWrapper), null)
        val proxyCheckInterceptor = ProxyCheckInterceptor()
        val builder = c0_2().a()
        // The same wrapper that initialised the SSL context is passed here, so the socket factory
        // and the certificate checks stay consistent.
        builder.a(sslContext.socketFactory, trustManagerWrapper)
        builder.h = true
        builder.i = true
        val interceptors = builder.c
        // Interceptors keep the order they are added in: the custom one comes before the proxy
        // check.
        interceptors.add(customInterceptor)
        interceptors.add(proxyCheckInterceptor)
        val okHttpClient = c0_2(builder)
        // The proxy check needs the client it is installed in. That client exists only once it is
        // built, so the reference is set afterwards.
        proxyCheckInterceptor.clientProvider = ValueProvider(okHttpClient, 1)
        return okHttpClient
      }

      else -> throw AssertionError(index)
    }
  }
}
