/*
 * Creates the app-wide bindings of AppComponent on demand, with get() switching on the index fixed
 * at construction and throwing AssertionError with the index for unknown values. Network objects
 * are built in a chain: the ApiClient service asks the component for a Retrofit, the Retrofit asks
 * for an OkHttpClient, and the client pulls the CustomInterceptor and DecryptionInterceptor
 * bindings. The decryption interceptor in turn reads the preferences binding. Whether each object
 * is built once or per request depends on how the component wraps these providers.
 */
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
import retrofit2.converter.gson.GsonConverterFactory
import dagger.hilt.android.internal.Contexts
import javax.inject.Provider
import okhttp3.OkHttpClient
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import retrofit2.Retrofit
import dagger.internal.Preconditions
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

// Each index selects one binding to create.
class CoreServiceProvider(
  val component: AppComponent,
  val index: Int
) : Provider<Any> {

  override fun get(): Any {
    when (index) {
      0 -> {
        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
        Preconditions.checkNotNullFromProvides(context)
        // Every caller gets the same private-mode preferences file, because the file name is a
        // fixed literal.
        return context.getSharedPreferences("sip", Context.MODE_PRIVATE)
      }

      // Default Gson settings apply here; case 4 builds its own Gson instead of using this
      // binding.
      1 -> return Gson()

      2 -> {
        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
        Preconditions.checkNotNullFromProvides(context)
        val cacheDir = context.cacheDir
        // The long literal gives 100 × 1024 × 1024 = 104,857,600 bytes (100 MiB); once content
        // passes that cap, the least recently used spans are evicted.
        val evictor = LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024)
        val databaseProvider = StandaloneDatabaseProvider(context.applicationContext)
        // ExoPlayer lets only one SimpleCache use a folder per process, so a second instance on
        // cacheDir throws and this binding must not be built twice.
        return SimpleCache(cacheDir, evictor, databaseProvider)
      }

      3 -> {
        val retrofit = component.retrofitProvider.get() as Retrofit
        return retrofit.create(ApiClient::class.java)
      }

      4 -> {
        val okHttpClient = component.okHttpClientProvider.get() as OkHttpClient
        val builder = Retrofit.Builder()
        // Retrofit will not build without a base URL; relative paths in ApiClient resolve against
        // it, and absolute URLs override it.
        builder.baseUrl("http://localhost/")
        builder.client(okHttpClient)
        val gson = Gson()
        // Bodies are converted to and from JSON with a fresh default Gson, not the one from case
        // 1.
        builder.addConverterFactory(GsonConverterFactory.create(gson))
        return builder.build()
      }

      5 -> {
        val customInterceptor = component.bindCustomInterceptor.get() as CustomInterceptor
        val decryptionInterceptor = component.bindDecryptionInterceptor.get()
            as DecryptionInterceptor
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory
            .getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        // With a null KeyStore the factory uses the platform's default trust anchors; the cast
        // throws if the first manager is not X509.
        val trustManager = trustManagerFactory.trustManagers[0] as X509TrustManager
        val trustManagerWrapper = TrustManagerWrapper(trustManager)
        val sslContext = SSLContext.getInstance("SSL")
        // The wrapper is the only trust manager in the SSLContext, and the same instance is passed
        // to sslSocketFactory below so both use it.
        sslContext.init(null, arrayOf<TrustManager>(trustManagerWrapper), null)
        val proxyCheckInterceptor = ProxyCheckInterceptor()
        val builder = OkHttpClient().newBuilder()
        builder.sslSocketFactory(sslContext.socketFactory, trustManagerWrapper)
        builder.followRedirects(true)
        builder.followSslRedirects(true)
        val interceptors = builder.interceptors()
        interceptors.add(customInterceptor)
        interceptors.add(proxyCheckInterceptor)
        // Requests pass custom, then proxy check, then decryption. Responses return in reverse
        // order, so DecryptionInterceptor handles each response first.
        interceptors.add(decryptionInterceptor)
        val okHttpClient = builder.build()
        // The link is set after build(), because the interceptor is already part of the client it
        // refers to.
        proxyCheckInterceptor.clientProvider = ValueProvider(okHttpClient, 0)
        return okHttpClient
      }

      6 -> {
        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
        Preconditions.checkNotNullFromProvides(context)
        // Each call builds a new interceptor around the application context.
        return CustomInterceptor(context)
      }

      7 -> {
        val application: Application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
        Preconditions.checkNotNullFromProvides(application)
        val preferences = component.preferencesProvider.get() as SharedPreferences
        // DecryptionInterceptor takes an Application, so the context is narrowed with
        // Contexts.getApplication and checked before use.
        return DecryptionInterceptor(application, preferences)
      }

      else -> throw AssertionError(index)
    }
  }
}
