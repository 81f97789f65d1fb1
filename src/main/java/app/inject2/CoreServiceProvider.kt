package app.inject2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.api.ApiClient
import app.net.CustomInterceptor
import app.net.DecryptionInterceptor
import app.net.ProxyCheckInterceptor
import app.net.TrustManagerWrapper
import app.provider.ValueProvider
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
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

// Each index selects one binding to create.
class CoreServiceProvider(
  val component: AppComponent,
  val index: Int
) : a_2<Any> {

  /**
   * Each call builds a new object. Any index outside 0 to 7 throws AssertionError.
   */
  override fun get(): Any {
    when (index) {
      0 -> {
        val context: Context = component.applicationContextModule.a
        e_2.x(context)
        // Mode 0 keeps the "sip" preferences file private to the app.
        return context.getSharedPreferences("sip", 0)
      }

      1 -> return Gson()

      2 -> {
        val context: Context = component.applicationContextModule.a
        e_2.x(context)
        val cacheDir = context.cacheDir
        val evictor = LeastRecentlyUsedCacheEvictor()
        val databaseProvider = StandaloneDatabaseProvider(context.applicationContext,
            "exoplayer_internal.db", null, 1)
        // SimpleCache allows only one instance per cache directory, so this binding must not be
        // created twice in one process.
        return SimpleCache(cacheDir, evictor, databaseProvider)
      }

      3 -> {
        val retrofit = component.retrofitProvider.get() as y0_2
        return retrofit.b(ApiClient::class.java) as ApiClient
      }

      4 -> {
        val okHttpClient = component.okHttpClientProvider.get() as c0_2
        val builder = x0_2()
        builder.a()
        builder.b = okHttpClient
        // The converter gets its own Gson rather than the gsonProvider binding, so settings on
        // that binding never reach this builder.
        val gson = Gson()
        builder.d.add(y7.a_2(gson))
        return builder.b()
      }

      5 -> {
        val customInterceptor = component.bindCustomInterceptor.get() as CustomInterceptor
        val decryptionInterceptor = component.bindDecryptionInterceptor.get()
            as DecryptionInterceptor
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory
            .getDefaultAlgorithm())
        // A null KeyStore selects the platform's default trust store. The first manager is assumed
        // to be an X509TrustManager.
        trustManagerFactory.init(null as KeyStore?)
        val trustManager = trustManagerFactory.trustManagers[0] as X509TrustManager
        val trustManagerWrapper = TrustManagerWrapper(trustManager)
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, arrayOf<TrustManager>(trustManagerWrapper), null)
        val proxyCheckInterceptor = ProxyCheckInterceptor()
        val builder = c0_2().a()
        builder.a(sslContext.socketFactory, trustManagerWrapper)
        builder.h = true
        builder.i = true
        val interceptors = builder.c
        interceptors.add(customInterceptor)
        interceptors.add(proxyCheckInterceptor)
        // The decryption interceptor is added last, after the custom and proxy-check interceptors.
        // AppServiceProvider's client has no such step.
        interceptors.add(decryptionInterceptor)
        val okHttpClient = c0_2(builder)
        // The client is set after it is built, because the proxy check must refer to the client
        // that contains it.
        proxyCheckInterceptor.clientProvider = ValueProvider(okHttpClient, 0)
        return okHttpClient
      }

      6 -> {
        val context: Context = component.applicationContextModule.a
        e_2.x(context)
        return CustomInterceptor(context)
      }

      7 -> {
        val application: Application = e_2.Q(component.applicationContextModule.a)
        e_2.x(application)
        val preferences = component.preferencesProvider.get() as SharedPreferences
        // This uses the same component preferences binding that ContentRepository and AdManager
        // read.
        return DecryptionInterceptor(application, preferences)
      }

      else -> throw AssertionError(index)
    }
  }
}
