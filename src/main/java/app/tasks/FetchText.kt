package app.tasks

import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope

// Reads the whole response body of a GET request as text.
class FetchText(val url: String) : suspend (CoroutineScope) -> String {
  override suspend fun invoke(scope: CoroutineScope): String {
    val conn = java.net.URL(url).openConnection() as HttpURLConnection
    // HTTP error statuses make inputStream throw IOException; the body is decoded as UTF-8.
    return conn.inputStream.bufferedReader().use { it.readText() }
  }
}
