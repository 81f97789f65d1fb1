package com.telsato.ghiklmn.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.player.ActivityWebClient
import by.kirich1409.viewbindingdelegate.viewBinding
import com.telsato.ghiklmn.R
import com.telsato.ghiklmn.databinding.ActivityWebBinding

/**
 * A link opened in the app: the page named by the intent's data, shown in a web view whose client
 * (ActivityWebClient, page-display mode) shows progress, the error overlay and, once loaded, the
 * page full screen in landscape.
 */
class WebActivity : AppCompatActivity(R.layout.activity_web) {

    val binding: ActivityWebBinding by viewBinding(ActivityWebBinding::bind, R.id.web_root)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            errorLayout.apply {
                // Only retry is offered: the website button is hidden.
                websiteButton.visibility = View.GONE
                updateButton.setOnClickListener {
                    rootView.visibility = View.GONE
                    webView.reload()
                }
            }
            webView.apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // The client is set before loadUrl so callbacks from the first load reach it.
                webViewClient = ActivityWebClient(binding, this@WebActivity, this)
                loadUrl(intent.dataString ?: "")
            }
        }
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }
}
