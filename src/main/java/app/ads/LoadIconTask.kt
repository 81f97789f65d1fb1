/*
 * Fetches an image from a URL with the service's shared Coil image loader and returns it as a
 * Bitmap, or null if the request does not succeed.
 */
package app.ads

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.telsato.ghiklmn.helpers.PushService

internal class LoadIconTask(val service: PushService, val url: String) {

    suspend fun run(): Bitmap? {
        var result: Bitmap? = null

        val imageLoader = service.imageLoader

        val request = ImageRequest.Builder(service).apply {
            data(url)

            // Turning off hardware bitmaps yields a software bitmap whose pixels can be read and
            // drawn elsewhere.
            allowHardware(false)
        }.build()

        val imageResult = imageLoader.execute(request)

        if (imageResult is SuccessResult) {
            val drawable = imageResult.drawable

            result = (drawable as BitmapDrawable).bitmap
        }

        return result
    }
}
