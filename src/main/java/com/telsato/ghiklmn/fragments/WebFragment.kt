/*
 * Hosts a WebView that loads a fixed live-scores page with JavaScript and DOM storage turned on.
 * Back presses are routed through a UiCallback, and an error layout offers a retry that reloads
 * the page. Page events go to WebFragmentClient, which is given the binding and this fragment. A
 * scroll listener is added in onViewCreated and kept in scrollListener so onDestroyView can remove
 * it before the WebView is destroyed.
 */
package com.telsato.ghiklmn.fragments

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import by.kirich1409.viewbindingdelegate.viewBinding
import app.callbacks.UiCallback
import com.telsato.ghiklmn.R
import com.telsato.ghiklmn.databinding.FragmentWebBinding
import com.telsato.ghiklmn.viewmodels.ViewModelWeb
import app.player2.MultiInjectFragment
import ui.ScrollChangedListener
import app.player2.WebFragmentClient

class WebFragment : MultiInjectFragment(R.layout.fragment_web, 4) {

    val binding: FragmentWebBinding by viewBinding(FragmentWebBinding::bind)
    val viewModel: ViewModelWeb by viewModels()
    private var scrollListener: ScrollChangedListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback is enabled only while
        // the fragment is at least started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this, onBackPressed = { UiCallback(this@WebFragment, 11)(this) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // The listener receives the binding, and the reference is stored so onDestroyView can
            // remove it later.
            root.viewTreeObserver.addOnScrollChangedListener(
                ScrollChangedListener(this).also { scrollListener = it }
            )
            errorLayout.apply {
                // Here the error layout's website button is hidden and its update button is
                // relabelled as a retry button.
                websiteButton.visibility = View.GONE
                updateButton.text = requireContext().getString(R.string.retry)
            }
            reload.setOnClickListener {
                web.reload()
            }


            errorLayout.updateButton.setOnClickListener {
                // Hides the error and shows progress before reloading, so the retry is visible at
                // once.
                errorLayout.root.visibility = View.GONE
                webProgress.visibility = View.VISIBLE
                web.reload()
            }

            web.apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.javaScriptCanOpenWindowsAutomatically = true
                // setForceDark throws on WebView builds that lack this feature, so the support
                // check must come first.
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)
                }
                // The client is set before loadUrl so that events from the very first page load
                // reach it.
                webViewClient = WebFragmentClient(binding, this@WebFragment)
                loadUrl("https://m.cricbuzz.com/cricket-match/live-scores")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view has left the window by now, so the listener is taken off the window's observer.
        requireActivity().window.decorView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        // Frees the WebView's resources; the view must not be used after this call.
        binding.web.destroy()
    }
}
