/*
 * Declares Retrofit calls whose responses stay raw strings rather than parsed models, for pages
 * and stream links the caller reads itself. Each call takes its full address via @Url.
 */
package app.api

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/** The text API (scalars): pages and stream links, returned as plain text. */
interface TextApiClient {

    /**
     * A plain GET whose body text is returned for the caller to parse.
     */
    @GET
    suspend fun getText(@Url url: String): String

    /**
     * The optional string is sent as the POST content, and the reply is returned as text.
     */
    @POST
    suspend fun getStreamWithToken(@Url url: String, @Body body: String?): String?

    @GET
    suspend fun getStreamWithHeaders(
        @Url url: String,
        @HeaderMap adminHeaders: Map<String, String>,
        @HeaderMap userHeaders: Map<String, String>
    ): String?

    @GET
    suspend fun getStreamWithUserAgent(
        @Url url: String,
        @Header("User-Agent") userAgent: String,
        @Header("Referer") referer: String,
        @Header("Origin") origin: String
    ): String?

    @POST
    suspend fun postGql(@Body body: RequestBody, @Url url: String): String?
}
