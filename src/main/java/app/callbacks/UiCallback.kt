/*
 * Packs many small callbacks into one function object, where the integer kind picks what the
 * untyped owner is cast to and what a call does. Back-press kinds 6 and 11 go through handleBack,
 * and resource kinds 7, 9 and 10 go through handleResource. Kind 16 and any unlisted kind fall
 * through to the Throwable overload, which resumes a continuation or releases a semaphore. The
 * remaining kinds are one-line helpers for collections, strings, regex groups, an ad countdown and
 * copying exceptions. The class keeps no state of its own beyond owner and kind.
 */
package app.callbacks

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import app.player.BackStackListener
import app.player2.ChannelsSetup
import app.player2.InfoFragment
import app.player2.AdFragment
import app.player2.SearchFragmentProvider
import app.provider.ErrorCategory
import app.provider.IdleState
import app.provider.Resource
import app.provider.Success
import com.telsato.ghiklmn.activities.MainActivity
import com.telsato.ghiklmn.activities.Splash
import com.telsato.ghiklmn.fragments.ChannelsFragment
import com.telsato.ghiklmn.fragments.SearchFragment
import com.telsato.ghiklmn.fragments.WebFragment
import com.telsato.ghiklmn.models.AppData
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * Owner and kind must match, because each branch casts owner with as. A wrong pairing throws
 * ClassCastException on the first call, not at construction.
 */
@Suppress("UNCHECKED_CAST")
class UiCallback(private val owner: Any?, private val kind: Int) : (Any?) -> Any? {

    /**
     * Kind 6 treats owner as MainActivity, and every other kind treats it as WebFragment, so kind
     * 11 takes the WebFragment path.
     */
    fun handleBack(callback: OnBackPressedCallback) {
        when (kind) {
            6 -> {
                val activity = owner as MainActivity
                val drawerLayout = activity.binding.drawerLayout
                // An open drawer takes priority: the press only closes it and leaves navigation
                // and the exit timer untouched.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawers()
                } else {
                    activity._stateHandler.setVisible(false)
                    // Pops to an earlier destination when one exists, and otherwise counts the
                    // press toward exit, which needs two presses within 2000 ms. If the first
                    // press stores lastBackPress 10000, a second press at 11500 passes 12000 >
                    // 11500 and finishes the activity, while one at 12500 shows the hint again and
                    // restarts the window.
                    if (activity.navController.previousBackStackEntry != null) {
                        activity.navController.popBackStack()
                    } else if (activity.lastBackPress + 2000 > System.currentTimeMillis()) {
                        // Cancels the stored hint so it does not stay on screen after finish; the
                        // ?. skips this when no toast was stored.
                        activity.toast?.cancel()
                        activity.finish()
                    } else {
                        val toast = Toast.makeText(activity, "Press back again to exit", Toast.LENGTH_SHORT)
                        toast.show()
                        activity.toast = toast
                        activity.lastBackPress = System.currentTimeMillis()
                    }
                }
            }
            else -> {
                val fragment = owner as WebFragment
                // Consumes the WebView's own history first and pops navigation only when there is
                // no page to go back to.
                if (fragment.binding.web.canGoBack()) {
                    fragment.binding.web.goBack()
                } else {
                    fragment.findNavController().popBackStack()
                }
            }
        }
    }

    /**
     * Kind 7 treats owner as Splash, kind 9 as ChannelsFragment, and any other kind as
     * SearchFragment.
     */
    fun handleResource(resource: Resource) {
        when (kind) {
            7 -> {
                val splash = owner as Splash
                // The labeled run lets the launch-counter path leave the Success handling with
                // return@update while still reaching the error check below.
                run update@{
                    if (resource is Success) {
                        val data = resource.data as AppData
                        // An update screen appears when either field exceeds 14 and is forced only
                        // when version does. For example, tv 15 with version 14 gives an optional
                        // screen, while version 15 gives a forced one.
                        if (data.tv > 14 || data.version > 14) {
                            val isForce = data.version > 14
                            if (!isForce) {
                                // Optional updates are offered only on every third launch.
                                val model = splash.viewModel
                                // The stored value cycles 0, 1, 2. At 0 or 1 the code opens main
                                // and stores the value plus one; at 2 it shows the screen and
                                // resets to 0. The default of 2 makes the first launch with
                                // nothing stored show the screen.
                                val lastOpen = model.repository.prefs.getInt("lastOpen", 2)
                                val repository = model.repository
                                if (lastOpen < 2) {
                                    val next = repository.prefs.getInt("lastOpen", 2) + 1
                                    repository.prefs.edit().putInt("lastOpen", next).apply()
                                    splash.openMain(data.message)
                                    return@update
                                }
                                repository.prefs.edit().putInt("lastOpen", 0).apply()
                            }
                            val link = data.link
                            val size = data.size
                            val webLink = data.webLink
                            val version = if (isForce) data.version else data.tv
                            val bundle = Bundle()
                            bundle.putString("link", link)
                            bundle.putString("size", size)
                            bundle.putString("website", webLink)
                            bundle.putBoolean("isForce", data.version > 14)
                            bundle.putInt("version", version)
                            val fragment = InfoFragment()
                            fragment.arguments = bundle
                            val transaction = splash.supportFragmentManager.beginTransaction()
                            transaction.add(splash.binding.fragmentContainer.id, fragment)
                            // Only the optional screen gets a back stack entry, so a back press
                            // can remove it, and only then is the BackStackListener registered.
                            if (!isForce) {
                                transaction.addToBackStack(null)
                            }
                            transaction.commit()
                            if (!isForce) {
                                splash.supportFragmentManager.addOnBackStackChangedListener(
                                    BackStackListener(splash, data)
                                )
                            }
                        } else {
                            splash.openMain(data.message)
                        }
                    }
                }
                // An error shows its category, with a SplashRetry of kind 7 as the retry action.
                if (resource is ErrorCategory) {
                    splash.stateHandler.show(resource.category, SplashRetry(splash, 7))
                }
            }
            9 -> {
                val fragment = owner as ChannelsFragment
                // Loading is on only for IdleState; Success, errors and any other resource turn it
                // off.
                fragment.stateHandler.setLoading(resource is IdleState)
                if (resource is Success) {
                    fragment.adapter.submitList(resource.data as List<*>)
                }
                if (resource is ErrorCategory) {
                    fragment.stateHandler.show(resource.category, ChannelsSetup(fragment, 1))
                }
            }
            else -> {
                val fragment = owner as SearchFragment
                fragment.stateHandler.setLoading(resource is IdleState)
                if (resource is ErrorCategory) {
                    fragment.stateHandler.show(resource.category, SearchFragmentProvider(fragment, 1))
                }
                if (resource is Success) {
                    val items = resource.data as List<*>
                    fragment.adapter.submitList(items)
                    // An empty result shows errorText and hides the list, and a non-empty one does
                    // the reverse, so the two are never visible together.
                    val empty = items.isEmpty()
                    val binding = fragment.binding
                    binding.errorText.visibility = if (empty) View.VISIBLE else View.GONE
                    binding.searchFragRecycler.visibility = if (empty) View.GONE else View.VISIBLE
                }
            }
        }
    }

    /**
     * Side-effect kinds return Unit, so every branch yields a value of the declared Any? type.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        1 -> {
            // Kind 1 is a predicate over map entries: it is true when the view's transition name
            // is contained in the owner collection.
            val entry = p1 as Map.Entry<*, *>
            ViewCompat.getTransitionName(entry.value as View) in (owner as Collection<*>)
        }
        6 -> {
            handleBack(p1 as OnBackPressedCallback)
            Unit
        }
        7 -> {
            handleResource(p1 as Resource)
            Unit
        }
        8 -> {
            // Kind 8 receives milliseconds, and toSeconds truncates them, so 2999 shows 2 and 999
            // shows 0. Only a value of 0 or below swaps the timer for the close button.
            val millis = p1 as Int
            val fragment = owner as AdFragment
            if (millis > 0) {
                fragment.binding.waitText.visibility = View.VISIBLE
                fragment.binding.buttonCloseAd.visibility = View.GONE
                fragment.binding.timerText.visibility = View.VISIBLE
                fragment.binding.timerText.text =
                    TimeUnit.MILLISECONDS.toSeconds(millis.toLong()).toString()
            } else {
                fragment.binding.waitText.visibility = View.GONE
                fragment.binding.timerText.visibility = View.GONE
                fragment.binding.buttonCloseAd.visibility = View.VISIBLE
            }
            Unit
        }
        9 -> {
            handleResource(p1 as Resource)
            Unit
        }
        10 -> {
            handleResource(p1 as Resource)
            Unit
        }
        11 -> {
            handleBack(p1 as OnBackPressedCallback)
            Unit
        }
        // Kind 12 prints a placeholder when the element is the collection itself, so rendering
        // does not recurse forever.
        12 -> if (p1 === owner as AbstractCollection<*>) "(this Collection)" else p1.toString()
        13 -> {
            (owner as ArrayList<String>).add(p1 as String)
            Unit
        }
        14 -> {
            // Kind 14 accepts any Number and truncates it to Int before indexing the groups.
            val position = (p1 as Number).toInt()
            (owner as MatchGroupCollection)[position]
        }
        // Kind 15 uses an inclusive range: on "abcdef", 1..3 gives "bcd".
        15 -> (owner as CharSequence).substring(p1 as IntRange)
        17 -> {
            // If the constructor throws, runCatching turns that into null. A copy whose message
            // matches the original's toString text is also kept.
            val exception = p1 as Throwable
            val constructor = owner as (Throwable) -> Throwable
            // Keep the copy only if it carries the original message.
            runCatching {
                val copy = constructor(exception)
                if (exception.message != copy.message && copy.message != exception.toString()) null else copy
            }.getOrNull()
        }
        else -> {
            // Kind 16 and any other unlisted kind arrive here. A non-null p1 that is not a
            // Throwable throws ClassCastException.
            invoke(p1 as Throwable?)
            Unit
        }
    }

    /**
     * Kind 16 resumes the owner continuation with success, and any other kind releases one permit
     * on the owner semaphore.
     */
    fun invoke(p1: Throwable?) {
        when (kind) {
            16 -> (owner as kotlin.coroutines.Continuation<Unit>).resumeWith(Result.success(Unit))
            else -> (owner as kotlinx.coroutines.sync.Semaphore).release()
        }
    }
}
