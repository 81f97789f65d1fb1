/*
 * Runs image requests as coroutines in the loader's own supervisor scope, with the component lists
 * and the interceptor list built once in init. b starts executeRequest asynchronously and returns
 * a disposable holding its job. executeRequest applies the loader's defaults, shows a placeholder,
 * runs the interceptors and applies the result to the target; failures other than cancellation
 * come back as error results.
 */
package imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import coil.request.BaseRequestDelegate
import coil.request.ViewTargetRequestDelegate
import coil.target.GenericViewTarget
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import o3.q_2
import o3.r_2

internal class RealImageLoader(
    context: Context,
    val defaults: o3.b_2,
    val memoryCacheLazy: Lazy<*>,
    diskCacheLazy: Lazy<*>,
    callFactoryLazy: Lazy<*>,
    val eventListenerFactory: e3.e_2,
    registry: e3.c_2,
    options: t3.i_2
) : e3.i_2 {

    /**
     * SupervisorJob stops one failed request from cancelling the rest; Main.immediate skips
     * re-dispatch when already on the main thread; the empty handler drops uncaught exceptions.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + CoroutineExceptionHandler { _, _ -> })
    val requestService: android.support.v4.media.session.k_2
    val components: e3.c_2
    val interceptors: List<*>

    init {
        // This one systemCallbacks instance feeds requestService and is registered with the
        // context at the end of init.
        val systemCallbacks = t3.k_2(this, context, options.b)
        requestService = android.support.v4.media.session.k_2(this, systemCallbacks)

        // Register the built-in mappers, keyers, fetchers and decoders.
        val registryBuilder = e3.b_2(registry)
        // Uri is paired twice here, with indices 1 and 4; Int::class.javaObjectType means boxed
        // Integer, not primitive int.
        registryBuilder.b(l3.a_2(2), i7.v_2::class.java)
        registryBuilder.b(l3.a_2(5), String::class.java)
        registryBuilder.b(l3.a_2(1), Uri::class.java)
        registryBuilder.b(l3.a_2(4), Uri::class.java)
        registryBuilder.b(l3.a_2(3), Int::class.javaObjectType)
        registryBuilder.b(l3.a_2(0), ByteArray::class.java)
        val keyers = registryBuilder.c
        keyers.add(Pair(k3.c_2(), Uri::class.java))
        keyers.add(Pair(k3.a_2(options.a), File::class.java))
        // The Lazy objects pass through unevaluated, so neither the call factory nor the disk
        // cache is created here.
        registryBuilder.a(i3.i_2(callFactoryLazy, diskCacheLazy, options.c), Uri::class.java)
        registryBuilder.a(i3.a_2(5), File::class.java)
        registryBuilder.a(i3.a_2(0), Uri::class.java)
        registryBuilder.a(i3.a_2(3), Uri::class.java)
        registryBuilder.a(i3.a_2(6), Uri::class.java)
        registryBuilder.a(i3.a_2(4), Drawable::class.java)
        registryBuilder.a(i3.a_2(1), Bitmap::class.java)
        registryBuilder.a(i3.a_2(2), ByteBuffer::class.java)
        val decoders = registryBuilder.e
        decoders.add(f3.c_2(options.d, options.e))
        // F0 of registryBuilder.a is both the first argument to components and the base of
        // interceptors.
        val registryInterceptors = d3.e_2.F0(registryBuilder.a)
        components = e3.c_2(
            registryInterceptors,
            d3.e_2.F0(registryBuilder.b),
            d3.e_2.F0(keyers),
            d3.e_2.F0(registryBuilder.d),
            d3.e_2.F0(decoders)
        )
        // j3.i_2 is appended after the registered entries, so it is the last element every
        // InterceptorChain receives.
        interceptors = registryInterceptors + j3.i_2(this, requestService)
        AtomicBoolean(false)
        context.registerComponentCallbacks(systemCallbacks)
    }

    suspend fun executeRequest(request: o3.j_2, type: Int): o3.k_2 {
        // Delegates get the job of the coroutine running this call, not the loader scope's job.
        val job = coroutineContext.job

        // Start tracking the request's lifecycle.
        val requestDelegate: q_2 = let {
            val lifecycle = request.A
            // GenericViewTarget gets a delegate that also holds the request and target; any other
            // target, including null, gets one with only lifecycle and job.
            when (val target = request.c) {
                is GenericViewTarget -> ViewTargetRequestDelegate(
                    requestService.b as e3.i_2,
                    request,
                    target,
                    lifecycle,
                    job
                )
                else -> BaseRequestDelegate(lifecycle, job)
            }
        }
        // g() runs before the try, so an exception from it skips the catch and the d() in finally.
        requestDelegate.g()

        // Apply this image loader's defaults to this request.
        val builder = o3.h_2(request, request.a)
        builder.b = defaults
        builder.O = null
        val finalRequest = builder.a()

        // Get the event listener.
        val eventListener = e3.f_2.a
        try {
            // Thrown inside the try, so the catch turns a null-data request into an error result
            // instead of an exception.
            if (finalRequest.b === o3.l_2.a) {
                throw o3.m_2("The request's data is null.")
            }
            requestDelegate.start()

            // Suspend here until the lifecycle is active; 0 marks an enqueued request.
            if (type == 0) d3.e_2.q(finalRequest.A)

            // Look up a cached bitmap to use as the placeholder.
            val memoryCache = memoryCacheLazy.value as m3.f_2?
            val placeholderBitmap: Bitmap? = if (memoryCache != null) {
                val key = finalRequest.E
                // A null key finds nothing; otherwise a is tried first and b only when a returns
                // null.
                val cached = if (key != null) memoryCache.a.b(key) ?: memoryCache.b.b(key) else null
                cached?.a
            } else {
                null
            }

            // Set the placeholder on the target.
            val placeholder = if (placeholderBitmap != null) {
                BitmapDrawable(finalRequest.a.resources, placeholderBitmap)
            } else {
                t3.c_2.b(finalRequest, finalRequest.G, finalRequest.F, finalRequest.M.j)
            }
            // A null target gets no placeholder, and applySuccess and applyError do nothing for it
            // either.
            finalRequest.c?.m(placeholder)

            // Resolve the size.
            val size = finalRequest.B.a()

            // Run the request through the interceptors.
            val result = withContext(finalRequest.w) {
                InterceptorChain(finalRequest, interceptors, size, eventListener, placeholderBitmap != null)
                    .proceed(finalRequest)
            }

            // Set the result on the target.
            when (result) {
                is r_2 -> applySuccess(result, finalRequest.c, eventListener)
                is o3.e_2 -> applyError(result, finalRequest.c, eventListener)
            }
            return result
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine ends as cancelled; the d() in finally
            // still runs.
            if (throwable is CancellationException) {
                throw throwable
            }
            // Any other failure becomes an error result, passed to applyError and returned.
            val result = android.support.v4.media.session.k_2.i(finalRequest, throwable)
            applyError(result, finalRequest.c, eventListener)
            return result
        } finally {
            requestDelegate.d()
        }
    }

    /** Enqueue the [request] to be executed. */
    override fun b(request: o3.j_2): o3.d_2 {
        // Start executing the request.
        val job = scope.async { executeRequest(request, 0) }

        // Return a disposable for the request.
        val target = request.c
        // View targets get a disposable built from target.j(); other targets get a plain o3.n_2.
        // Both hold the job, so disposing cancels it.
        return if (target is GenericViewTarget) {
            t3.e_2.c(target.j()).a(job)
        } else {
            o3.n_2(job)
        }
    }

    /**
     * Both helpers pass the result's a to the target's m; with a null target nothing happens.
     */
    companion object {

        @JvmStatic
        fun applySuccess(result: r_2, target: q3.a_2?, eventListener: e3.f_2) {
            val request = result.b
            val drawable = result.a

            // Set the drawable on the view.
            when (target) {
                is GenericViewTarget -> {
                    request.m as s3.a_2
                    target.m(drawable)
                }
                else -> target?.m(drawable)
            }
        }

        @JvmStatic
        fun applyError(result: o3.e_2, target: q3.a_2?, eventListener: e3.f_2) {
            val request = result.b
            val drawable = result.a

            // Set the drawable on the view.
            when (target) {
                is GenericViewTarget -> {
                    request.m as s3.a_2
                    target.m(drawable)
                }
                else -> target?.m(drawable)
            }
        }
    }
}
