package app.repository

import android.app.Application
import android.content.SharedPreferences
import app.ads.encodeBase64
import app.ads.getAppConfig
import app.ads.toErrorCategory
import app.api.ApiClient
import app.provider.Success
import com.google.gson.Gson
import com.telsato.ghiklmn.App
import com.telsato.ghiklmn.models.Donate

/**
 * Loads remote app config and caches parts of it in preferences, Base64-encoded except "message".
 */
class AppConfigRepository(
    private val client: ApiClient,
    private val application: Application?,
    private val preferences: SharedPreferences,
    private val gson: Gson
) {
    val prefs: SharedPreferences get() = preferences

    suspend fun loadAppConfig(): Any {
         try {
            val appConfig = application.getAppConfig()
            val isPhp = appConfig.first
            val baseUrl = appConfig.second
            val appDataUrl = if (isPhp) "${baseUrl}app.php" else "${baseUrl}app_new.json"
            val appData = client.getAppData(appDataUrl)
            preferences.edit().apply {
                // The same flag is switched off on both ad network configs before caching
                val adData1 = appData.ads.copy(
                    start = appData.ads.start.copy(ad1 = false),
                    unity = appData.ads.unity.copy(ad1 = false)
                )
                putString("ads", gson.toJson(adData1).encodeBase64())
                putString("donate", gson.toJson(Donate(appData.btc, appData.des, appData.qr)).encodeBase64())
                // When scoreApi is null, a fixed template URL with a {} placeholder is stored
                // instead.
                putString("dajey", (appData.scoreApi
                    ?: "http://apicricketchampion.in/webservices/{}/YOUR_API_KEY").encodeBase64())
                // When jsCode is null, a built-in script is stored that removes or unsticks page
                // header, leaderboard, navigation and bottom-bar elements, mostly after null
                // checks.
                putString("jsCode", (appData.jsCode
                    ?: "\n" +
                            "    // Hide topbar\n" +
                            "    if (document.getElementById(\"mobile-leaderboard\")) document.getElementById(\"mobile-leaderboard\").style.display = \"none\";\n" +
                            "    var ml = document.getElementById(\"mobile-leaderboard\");\n" +
                            "    if (ml) {\n" +
                            "        ml.remove();\n" +
                            "    }   \n" +
                            "      \n" +
                            "    var leaderboard = document.getElementById(\"leaderboard\");\n" +
                            "    if (leaderboard) {\n" +
                            "        leaderboard.remove();\n" +
                            "    }\n" +
                            "    \n" +
                            "    var mainHeader = document.getElementById(\"main-header\");\n" +
                            "    if (mainHeader) {\n" +
                            "        mainHeader.remove();\n" +
                            "    }\n" +
                            "    \n" +
                            "    var mainNav = document.getElementById(\"main-nav\");\n" +
                            "    if (mainNav) {\n" +
                            "        // Remove sticky positioning by modifying its CSS\n" +
                            "        mainNav.style.position = \"static\";\n" +
                            "    }\n" +
                            "    \n" +
                            "    var navBar = document.querySelector(\'.flex.justify-between.p-4.gap-2.items-center.sticky.top-24.z-20.bg-cbLightGrayish.dark\\\\:bg-cbBkgDark.overflow-scroll.tb\\\\:justify-center.cbNoScrollbar.wb\\\\:justify-start.wb\\\\:ml-1.wb\\\\:static.whitespace-nowrap\');\n" +
                            "    if (navBar) {\n" +
                            "        // Remove sticky positioning by modifying its CSS\n" +
                            "        navBar.style.position = \"static\";\n" +
                            "    }\n" +
                            "    \n" +
                            "    var bottomBar = document.querySelector(\'.bottom-0.bg-white.overflow-hidden.fixed.w-full.h-16.flex.items-center.p-2.justify-between.z-10\');\n" +
                            "    if (bottomBar) {\n" +
                            "        // Remove the bottom bar element\n" +
                            "        bottomBar.remove();\n" +
                            "    }\n").encodeBase64())
                putString("message", appData.message)
                putString("hash", appData.hash)
                // apply writes asynchronously; loadAdConfig then uses its own editor.
                apply()
            }
            // loadAdConfig swallows its own errors, so an ad config failure never turns a loaded
            // app config into an error.
            loadAdConfig()
            return Success(appData)
        } catch (e: Exception) {
            e.printStackTrace()
            return e.toErrorCategory()
        }
    }

    suspend fun loadAdConfig() {
         try {
            // A null or non-App application throws here. That is caught below, leaving any earlier
            // "ad" value in place.
            val jsonUrl = (application as App).newsBaseUrl + "ad.json"
            val adData = client.getAdCustom(jsonUrl)
            preferences.edit()
                .putString("ad", gson.toJson(adData).encodeBase64())
                .apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
