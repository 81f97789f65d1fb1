/*
 * Turns a page URL into a direct HLS address by scraping up to three pages in turn: a listing for
 * its first video link, the video page for its embed URL, and the player page for an hls entry. If
 * the listing or embed step finds nothing, the original URL is sent instead.
 */
package app.tasks

import com.telsato.ghiklmn.viewmodels.PlayerViewModel
import kotlinx.coroutines.channels.SendChannel
import java.util.regex.Pattern

class VideoUrlExtractor(
    private val viewModel: PlayerViewModel,
    private val url: String,
    private val collector: SendChannel<String>,
) {
    suspend fun extract() {
        var result = url
        // Only URLs containing "@id" or "videos" are treated as listing pages; any other URL is
        // used directly as the video page.
        val videoPath = if (result.contains("@id") || result.contains("videos")) {
            val page = viewModel.repository.fetchChannelJson(result)
            firstGroup("<div class=\"video_item\">\\s*<a href=\"(.*?)\"[^>]*>", page)?.let { "https://vk.com$it" }
        } else {
            url
        }
        if (videoPath == null) {
            collector.send(result)
            collector.close()
            return
        }
        // An embed URL already points at the player, so fetching the video page is skipped.
        val playerUrl = if (result.contains("video_ext.php")) {
            result
        } else {
            val vkPage = viewModel.repository.fetchChannelJson(videoPath)
            firstGroup("itemprop=\"embedUrl\"\\s+href=\"([^\"]+)\"", vkPage)
        }
        if (playerUrl == null) {
            collector.send(result)
            collector.close()
            return
        }
        val playerPage = viewModel.repository.fetchChannelJson(playerUrl)
        if (playerPage != null) {
            // Prefer the live HLS entry, fall back to the on-demand one
            val pattern = if (playerPage.contains("\"hls\":")) {
                "(?<=\"hls\":\")([^\"]+)"
            } else {
                "(?<=\"hls_ondemand\":\")([^\"]+)"
            }
            firstGroup(pattern, playerPage)?.let { result = it.replace("\\", "") }
        }
        collector.send(result)
        collector.close()
    }

    private fun firstGroup(pattern: String, input: String?): String? {
        if (input == null) return null
        val matcher = Pattern.compile(pattern).matcher(input)
        // Returns group 1 of the first match, or null for null input or no match.
        return if (matcher.find(0)) matcher.group(1) else null
    }
}
