package app.repository

import android.app.Application
import android.content.SharedPreferences
import android.os.Build
import app.ads.decodeBase64
import app.ads.encodeBase64
import app.ads.getAppConfig
import app.ads.parseJsonMap
import app.ads.toErrorCategory
import app.api.ApiClient
import app.api.TextApiClient
import app.provider.Success
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telsato.ghiklmn.models.ChannelItem
import com.telsato.ghiklmn.models.Red
import com.telsato.ghiklmn.models.StreamUrl
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Random
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Wraps channel and stream requests. Failures come back as null or an error category, never as
 * thrown exceptions, so callers need no try/catch.
 */
class StreamRepository(
    private val client: ApiClient,
    private val defaultClient: TextApiClient,
    val application: Application?,
    val gson: Gson,
    val preferences: SharedPreferences,
) {

    suspend fun fetchChannel(channelId: String): Any {
         try {
            val appConfig = application.getAppConfig()
            val isPhp = appConfig.first
            val baseUrl = appConfig.second
            // The PHP backend takes the id unchanged as a slug query parameter with an empty
            // token. The static backend lowercases it into a file path, e.g. "ABC" gives
            // channels/abc.json.
            val url = if (isPhp) {
                "$baseUrl" + "get_channel.php?slug=$channelId&token="
            } else {
                "${baseUrl}channels/${channelId.lowercase()}.json"
            }

            // Any failure becomes the category from toErrorCategory rather than Success.
            return Success(client.getChannel(url))
        } catch (e: Exception) {
            e.printStackTrace()
            return e.toErrorCategory()
        }
    }

    suspend fun fetchChannelList(url: String): List<Red>? {
         try {
            val json = defaultClient.getText(url)
            // Returns null on any failure, so an unreachable URL and malformed JSON look the same
            // to the caller.
            return gson.fromJson(json, object : TypeToken<List<Red>?>() {}.getType())
        } catch (e: Exception) {
            return null
        }
    }

    suspend fun fetchChannelJson(url: String): String? {
         try {
            return defaultClient.getText(url)
        } catch (e: Exception) {
            return null
        }
    }


    fun buildTokenBody(): String? {
        val json = JSONObject()
        // nextInt(900) gives 0 to 899, sent as a decimal string.
        json.put("data", Random().nextInt(900).toString())
        val hashInput = preferences.getString("hash", "HASH_SECRET_PLACEHOLDER")!!
        var encodedHash: String? = null
        try {
            // Create MD5 hash
            val digest: MessageDigest = MessageDigest.getInstance("MD5")
            digest.update(hashInput.toByteArray())
            val messageDigest = digest.digest()

            // Convert to hex string
            val hexString: StringBuilder = StringBuilder()
            for (i in messageDigest) {
                // %02x formats each byte as two lowercase hex digits of its unsigned value, e.g.
                // -1 gives "ff", so the 16-byte MD5 becomes 32 characters.
                hexString.append(String.format("%02x", i))
            }
            encodedHash = hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        // If MD5 is unavailable encodedHash stays null, and JSONObject.put with a null value
        // leaves "hash" out of the body.
        json.put("hash", encodedHash)
        json.put("method_name", "token_data")
        // The body is the JSON text Base64-encoded, not raw JSON.
        return json.toString().encodeBase64()
    }

    suspend fun fetchStream(
        stream: StreamUrl,
        adminHeader: String,
        userHeader: String
    ): String? {
        try {
            // Type 1 sends the token body, type 2 sends headers decoded from Base64 JSON, and any
            // other type sends a user agent built from this device's Build fields.
            when (stream.type) {
                1 -> {
                    return defaultClient.getStreamWithToken(stream.api, buildTokenBody())
                }

                2 -> {
                    val admin = adminHeader.decodeBase64().parseJsonMap()
                    val user = userHeader.decodeBase64().parseJsonMap()
                    return defaultClient.getStreamWithHeaders(stream.api, admin, user)
                }

                else -> {
                    val userAgent = "Dalvik/2.1.0 (Linux; U; Android ${Build.VERSION.RELEASE}; " +
                            "${Build.MODEL} Build/${Build.DISPLAY}; ${Build.MANUFACTURER})"
                    return defaultClient.getStreamWithUserAgent(
                        stream.api,
                        userAgent,
                        "rapidstreamz",
                        "rapidstreamz"
                    )
                }
            }
        } catch (e: Exception) {
            // Bad Base64 or JSON in the header strings also ends here and yields null.
            e.printStackTrace()
            return null
        }
    }

    suspend fun fetchPlaybackToken(videoId: String, isVod: Boolean): String? {
        
        // Only the last path segment is sent, e.g. "a/b/name" gives "name".
        val slug = videoId.substringAfterLast("/")
        try {
            // Live requests fill login and leave vodID empty; VOD requests do the reverse. Only
            // the persisted query hash is sent, not the query text.
            val query: String = "{\"operationName\": \"PlaybackAccessToken\"," +
                    "\"variables\": {" +
                    "\"isLive\": " + (!isVod) + "," +
                    "\"login\": \"" + (if (isVod) "" else slug) + "\"," +
                    "\"isVod\": " + isVod + "," +
                    "\"vodID\": \"" + (if (!isVod) "" else slug) + "\"," +
                    "\"playerType\": \"" + (if (!isVod) "channel_home_live" else "embed") + "\"" +
                    "}," +
                    "\"extensions\": {" +
                    "\"persistedQuery\": {" +
                    "\"version\": 1," +
                    "\"sha256Hash\": \"0828119ded1c13477966434e15800ff57ddacf13ba1911c129dc2200705b0712\"" +
                    "}" +
                    "}" +
                    "}"
            val body = query.toRequestBody("application/json".toMediaType())
            return defaultClient.postGql(body, "https://gql.twitch.tv/gql")
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

}
