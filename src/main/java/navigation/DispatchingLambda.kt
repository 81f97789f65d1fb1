package navigation

import android.view.View

import androidx.activity.ComponentActivity

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.telsato.ghiklmn.App
import com.telsato.ghiklmn.activities.Splash

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda

/** Single-argument callback whose behaviour is chosen by [kind]. */
class DispatchingLambda(
    val target: Any,
    // 0 = navigation options, 1 = future completion, 2/3 = view binding,
    // 4 = remote config loaded, 5 = callback removal, other = hands [extra] to an h7.d_2
    val kind: Int,
    val extra: Any,
) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val builder = value as n0_2
                val anim = d_2()
                // Both start at -1, so whatever b_2.g leaves unset is copied into the options as
                // -1.
                anim.a = -1
                anim.b = -1
                b_2.g.invoke(anim)
                val options = builder.a
                options.a = anim.a
                options.b = anim.b
                // These two are -1 whatever b_2.g did.
                options.c = -1
                options.d = -1
                val destination = target as NavDestination
                // Only h0_2 destinations get the extra settings below.
                if (destination is h0_2) {
                    val controller = extra as NavController
                    val hierarchy = x6.j_2.Q0(destination, b_2.i).iterator()
                    while (hierarchy.hasNext()) {
                        val ancestor = hierarchy.next() as NavDestination
                        // Nothing more to set once the current destination's parent is found
                        if (ancestor == controller.h()?.b) return Unit
                    }
                    // Reached only when no ancestor matched, so an early return leaves `d` and `e`
                    // unchanged.
                    builder.d = p2.r_2.h(controller.j()).h
                    val popUpTo = z0_2()
                    b_2.h.invoke(popUpTo)
                    builder.e = popUpTo.a
                }
            }
            // Kinds 1, 5 and any other go to the Throwable overload; any other value type throws
            // ClassCastException.
            1 -> invoke(value as Throwable?)
            2 -> return createBinding(value as ComponentActivity)
            3 -> return createBinding(value as ComponentActivity)
            4 -> {
                val splash = target as Splash
                val app = splash.application as App
                val config = extra as FirebaseRemoteConfig
                val mainApiUrl = config.getString("main_api_url_new")
                val secondApiUrl = config.getString("second_api_url_new")
                // The App fields are set before proceed() so the next step reads the fetched
                // values.
                app.mainApiUrl = mainApiUrl
                app.secondApiUrl = secondApiUrl
                app.useMainApi = config.getBoolean("main_api")
                splash.proceed()
            }
            5 -> invoke(value as Throwable?)
            else -> invoke(value as Throwable?)
        }
        return Unit
    }

    /**
     * Kind 2 binds the view that [extra] picks from [activity] through the cached bind method of
     * the class [target]; other kinds inflate [target] with the layout inflater of [extra].
     */
    fun createBinding(activity: ComponentActivity): j2.a_2 = when (kind) {
        2 -> {
            val viewBindingClass = target as Class<*>
            val cache = d3.f_2.b
            // The bind method is looked up once per class and reused from the cache afterwards.
            var bind = cache.get(viewBindingClass)
            if (bind == null) {
                bind = d3.a_2(viewBindingClass)
                cache.put(viewBindingClass, bind)
            }
            val view = (extra as (ComponentActivity) -> View).invoke(activity)
            (bind as d3.a_2).a.invoke(null, view) as j2.a_2
        }
        else -> {
            val inflate = d3.f_2.a(target as Class<*>)
            inflate.a((extra as ComponentActivity).layoutInflater)
        }
    }

    fun invoke(e: Throwable?) {
        when (kind) {
            1 -> {
                if (e != null) {
                    // A cancellation cancels the future instead of failing it with the exception.
                    if (e is CancellationException) {
                        val completer = target as r.h_2
                        completer.d = true
                        val future = completer.b
                        // References are dropped only when the future accepts this outcome;
                        // otherwise they stay.
                        if (future != null && future.b.cancel(true)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    } else {
                        val completer = target as r.h_2
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.b.p(e)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    }
                } else {
                    // A null throwable means success; the result comes from [extra].
                    val completer = target as r.h_2
                    val result = (extra as a7.e0_2).d()
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.b.o(result)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
            }
            5 -> (target as b7.d_2).b.removeCallbacks(extra as Runnable)
            else -> (target as h7.d_2).d(extra)
        }
    }
}
