/*
 * Builds one object per call for a dependency component, picking the binding by the index fixed at
 * construction and throwing AssertionError with that index for any unknown value. Dependencies
 * come from two places: the app-wide component supplies the API client, preferences, Gson, context
 * and CustomInterceptor, and the activity-retained component supplies Retrofit and OkHttpClient.
 * Cases 3, 4 and 5 form a chain: the text API service needs a Retrofit, which needs an
 * OkHttpClient. Each get() on this provider builds a new instance.
 */
package app.inject2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.ads.AdManager
import app.api.ApiClient
import app.api.TextApiClient
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import app.net.CustomInterceptor
import app.net.ProxyCheckInterceptor
import app.net.TrustManagerWrapper
import app.provider.ValueProvider
import app.repository.ContentRepository
import com.google.gson.Gson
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
import retrofit2.converter.scalars.ScalarsConverterFactory

// Each index selects one binding to create.
class AppServiceProvider(
  val component: AppComponent,
  val retainedComponent: ActivityRetainedComponentImpl,
  val index: Int
) : Provider<Any> {

  override fun get(): Any {
    when (index) {
      0 -> return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()

      1 -> {
        val apiClient = component.apiClientProvider.get() as ApiClient
        // The Application is narrowed from the context module's context, and the not-null check
        // fails here before ContentRepository is built.
        val application: Application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
        Preconditions.checkNotNullFromProvides(application)
        val preferences = component.preferencesProvider.get() as SharedPreferences
        return ContentRepository(apiClient, application, preferences)
      }

      2 -> {
        val gson = component.gsonProvider.get() as Gson
        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
        Preconditions.checkNotNullFromProvides(context)
        val preferences = component.preferencesProvider.get() as SharedPreferences
        return AdManager(gson, context, preferences)
      }

      3 -> {
        // The cast is unchecked at compile time, so a provider that returns another type fails
        // here with ClassCastException.
        val retrofit = retainedComponent.retrofitProvider.get() as Retrofit
        return retrofit.create(TextApiClient::class.java)
      }

      4 -> {
        val okHttpClient = retainedComponent.okHttpClientProvider.get() as OkHttpClient
        val builder = Retrofit.Builder()
        // Retrofit will not build without a base URL; relative endpoint paths resolve against it,
        // and absolute URLs in the interface replace it.
        builder.baseUrl("http://localhost/")
        builder.client(okHttpClient)
        // The scalars converter maps bodies to String and primitives, unlike the Gson converter
        // that CoreServiceProvider installs.
        builder.addConverterFactory(ScalarsConverterFactory.create())
        return builder.build()
      }

      5 -> {
        val customInterceptor = component.bindCustomInterceptor.get() as CustomInterceptor
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory
            .getDefaultAlgorithm())
        // A null KeyStore loads the platform's default trust anchors; if the first manager
        // returned is not an X509TrustManager, the cast throws.
        trustManagerFactory.init(null as KeyStore?)
        val trustManager = trustManagerFactory.trustManagers[0] as X509TrustManager
        val trustManagerWrapper = TrustManagerWrapper(trustManager)
        val sslContext = SSLContext.getInstance("SSL")
        // The same wrapper goes to both the SSLContext and the builder, so OkHttp's certificate
        // checks match the socket factory's.
        sslContext.init(null, arrayOf<TrustManager>(trustManagerWrapper), null)
        val proxyCheckInterceptor = ProxyCheckInterceptor()
        val builder = OkHttpClient().newBuilder()
        builder.sslSocketFactory(sslContext.socketFactory, trustManagerWrapper)
        builder.followRedirects(true)
        builder.followSslRedirects(true)
        val interceptors = builder.interceptors()
        // Application interceptors run in insertion order, so CustomInterceptor sees each request
        // before ProxyCheckInterceptor does.
        interceptors.add(customInterceptor)
        interceptors.add(proxyCheckInterceptor)
        val okHttpClient = builder.build()
        // This link can only be made after build(), because the interceptor had to be installed
        // before the client existed.
        proxyCheckInterceptor.clientProvider = ValueProvider(okHttpClient, 1)
        return okHttpClient
      }

      else -> throw AssertionError(index)
    }
  }
}
