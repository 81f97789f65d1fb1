/*
 * Once a web view has yielded a video URL, stores it as the current stream and tears the web view
 * down. It then starts playback using the headers of the intercepted request. The web view is
 * stopped and destroyed before playback begins, and it must not be used after run.
 */
package app.player

import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.telsato.ghiklmn.activities.PlayerActivity
import com.telsato.ghiklmn.models.StreamUrl

class WebViewRedirectTask(
    val activity: PlayerActivity,
    val streamUrl: StreamUrl,
    val videoUrl: String,
    val webView: WebView,
    val request: WebResourceRequest
) : Runnable {
    override fun run() {
        activity.viewModel.streamUrl = streamUrl.copy(videoUrl)
        webView.stopLoading()
        webView.destroy()
        activity.startPlayback(headers = request.requestHeaders)
    }
}
