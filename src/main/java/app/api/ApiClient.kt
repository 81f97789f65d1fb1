/*
 * Declares suspend Retrofit calls, one per response model, each turned into a GET. Because @Url
 * replaces the relative path, the client's base URL matters only when a given URL is relative.
 */
package app.api

import com.telsato.ghiklmn.models.AdCustom
import com.telsato.ghiklmn.models.AppData
import com.telsato.ghiklmn.models.Channel
import com.telsato.ghiklmn.models.ChannelItem
import com.telsato.ghiklmn.models.Highlight
import com.telsato.ghiklmn.models.Home
import com.telsato.ghiklmn.models.Matches
import retrofit2.http.GET
import retrofit2.http.Url

/** The JSON API (Gson). Every call takes the full URL the repositories build. */
interface ApiClient {

    @GET
    suspend fun getAppData(@Url url: String): AppData

    @GET
    suspend fun getAdCustom(@Url url: String): AdCustom

    /**
     * search and getList share a signature and result type, so the URL alone decides which list
     * comes back.
     */
    @GET
    suspend fun search(@Url url: String): List<Channel>

    @GET
    suspend fun getList(@Url url: String): List<Channel>

    @GET
    suspend fun getHome(@Url url: String): Home

    @GET
    suspend fun getMatches(@Url url: String): Matches

    /**
     * Highlights come back as a bare JSON array rather than a wrapper object.
     */
    @GET
    suspend fun getHighlights(@Url url: String): List<Highlight>

    @GET
    suspend fun getChannel(@Url url: String): ChannelItem
}
