/*
 * Fetches search results, category lists, the home feed, match lists and highlights through
 * ApiClient, building each request URL from the App's base URLs, the app config or a URL template
 * kept in preferences. Every method returns Any: either Success wrapping the response or whatever
 * toErrorCategory yields for the caught exception, so callers must check the result's type. Caught
 * exceptions are printed and converted rather than rethrown. fetchHighlights also caches what it
 * fetched in preferences.
 */
package app.repository

import app.ads.EventStatus
import retrofit2.HttpException
import app.ads.decodeBase64
import app.ads.AppUtilsKt.getAppConfig
import app.ads.AppUtilsKt.homeUrl
import app.ads.toErrorCategory
import android.app.Application
import android.content.SharedPreferences
import app.api.ApiClient
import com.telsato.ghiklmn.App
import app.provider.Success
import app.ads.encodeBase64
import com.google.gson.Gson
import java.net.URLEncoder

class ContentRepository(
    private val apiClient: ApiClient,
    private val application: Application?,
    private val preferences: SharedPreferences
) {
    suspend fun search(query: String): Any {
        return try {
            // A null or non-App application makes this cast throw, which the catch below turns
            // into an error category; URL encoding turns a query such as "real madrid" into
            // "real+madrid".
            val url = (application as App).apiBaseUrl + "search.php?query=" + URLEncoder.encode(query, "UTF-8")
            Success(apiClient.search(url))
        } catch (e: Exception) {
            e.printStackTrace()
            // A 404 whose message is "Not Found" counts as no results, not as a failure.
            if (e is HttpException && e.message() == "Not Found") {
                Success(emptyList<Any>())
            } else {
                e.toErrorCategory()
            }
        }
    }

    suspend fun fetchCategories(category: String): Any {
        return try {
            val appConfigResult = getAppConfig(application)
            val isNewApi = appConfigResult.first
            val baseUrl = appConfigResult.second
            // For category "Football" the new API gets "get_catdata.php?cat=Football&token=" with
            // the case kept, while the old one gets "categories/football.json".
            val fullUrl = if (isNewApi) {
                "${baseUrl}get_catdata.php?cat=${category}&token="
            } else {
                "${baseUrl}categories/${category.lowercase()}.json"
            }
            Success(apiClient.getList(fullUrl))
        } catch (e: Exception) {
            e.printStackTrace()
            e.toErrorCategory()
        }
    }

    suspend fun fetchHome(): Any {
        return try {
            val url = homeUrl(getAppConfig(application))
            Success(apiClient.getHome(url))
        } catch (e: Exception) {
            e.printStackTrace()
            e.toErrorCategory()
        }
    }

    suspend fun fetchMatches(status: EventStatus): Any {
        return try {
            // The stored value under "dajey" is base64-decoded and must contain "{}", which is
            // replaced by the list name chosen from the status.
            val encodedUrl = preferences.getString(
                "dajey",
                "http://scores.example/webservices/{}/API_KEY_PLACEHOLDER"
            )!!
            val decodedUrl =
                encodedUrl.decodeBase64()
            // The list name depends on the enum's declaration order, so reordering EventStatus
            // changes which list is fetched; ordinals above 2 throw and end up as an error
            // category.
            val type = when (status.ordinal) {
                0 -> "homeList"
                1 -> "upcomingMatches"
                2 -> "recentMatches"
                else -> throw NoWhenBranchMatchedException()
            }
            val finalUrl = decodedUrl.replace(
                "{}",
                type
            )
            // Only the response's data field is wrapped, not the whole response.
            Success(apiClient.getMatches(finalUrl).data)
        } catch (e: Exception) {
            e.printStackTrace()
            e.toErrorCategory()
        }
    }

    suspend fun fetchHighlights(): Any {
        return try {
            val url = (application as App).newsBaseUrl + "highlights.json"
            val highlights = apiClient.getHighlights(url)
            // Cached encoded, as the player reads them for its related highlights.
            preferences.edit().putString("highlights", Gson().toJson(highlights).encodeBase64()).apply()
            Success(highlights)
        } catch (e: Exception) {
            e.printStackTrace()
            e.toErrorCategory()
        }
    }
}
