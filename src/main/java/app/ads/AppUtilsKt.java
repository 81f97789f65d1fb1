/*
 * Static helpers used across the app. They pick the base URL and home endpoint from the App
 * object, decode Base64 and AES strings, parse JSON into a map, toggle the system bars, open
 * links, map network exceptions to error categories and share the installed APK. The methods are
 * independent except that decrypt falls back to decodeBase64, and homeUrl takes the pair that
 * getAppConfig builds.
 */
package app.ads;

import androidx.core.view.WindowCompat;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.view.Window;

import androidx.core.content.FileProvider;

import app.net.NoInternetException;
import app.player.InjectableActivity;
import app.provider.ErrorCategory;

import com.telsato.ghiklmn.App;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Pair;
import kotlin.io.FilesKt;

public abstract class AppUtilsKt {

    /**
     * application must be the App class or the cast throws. The pair is (true, apiBaseUrl) when
     * enabled and (false, newsBaseUrl) otherwise.
     */
    public static final Pair<Boolean, String> getAppConfig(Application application) {
        App app = (App) application;
        return new Pair<>(app.enabled, app.enabled ? app.apiBaseUrl : app.newsBaseUrl);
    }

    /**
     * Every value is read with getString, so numbers and booleans become their string form; a
     * malformed input string throws JSONException.
     */
    public static final HashMap parseJsonMap(String string) throws JSONException {
        HashMap map = new HashMap();
        JSONObject jSONObject = new JSONObject(string);
        Iterator<String> it = jSONObject.keys();
        while (it.hasNext()) {
            String key = it.next();
            String string2 = jSONObject.getString(key);
            map.put(key, string2);
        }
        return map;
    }

    /**
     * Example: with base "b/", (true, "b/") gives "b/home.php" and (false, "b/") gives
     * "b/home.json".
     */
    public static final String homeUrl(Pair<Boolean, String> pair) {
        boolean booleanValue = pair.getFirst().booleanValue();
        String baseUrl = pair.getSecond();
        if (booleanValue) {
            return baseUrl + "home.php";
        }
        return baseUrl + "home.php".replace(".php", ".json");
    }

    public static final String decodeBase64(String string) {
        try {
            // Flag 0 is DEFAULT; invalid Base64 throws, and the input comes back unchanged.
            byte[] decode = Base64.decode(string, 0);
            return new String(decode, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return string;
        }
    }

    public static final String encodeBase64(String string) {
        Charset charset = StandardCharsets.UTF_8;
        byte[] bytes = string.getBytes(charset);
        // DEFAULT flags wrap the output with line breaks, so the result can contain newlines.
        byte[] encode = Base64.encode(bytes, 0);
        return new String(encode, charset);
    }

    // Falls back to plain Base64 decoding when the AES decryption fails.
    public static final String decrypt(String string) {
        try {
            byte[] iv = Base64.decode("cVBlOWUyNWFVUGhFcWJBMw==", 0);
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            // The key bytes come from a decoded literal read as ISO-8859-1. If they do not form a
            // valid AES key length, init throws and the catch falls back.
            String secretKey = decodeBase64("VWwvfUAPJGjAU4bjPrPnFo==");
            Charset charset = StandardCharsets.ISO_8859_1;
            byte[] bytes = secretKey.getBytes(charset);
            SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);
            // The input must be Base64 ciphertext. A wrong key or bad padding also lands in the
            // catch, so callers cannot tell decrypted text from text that was only decoded.
            byte[] bytesToDecrypt = Base64.decode(string, 0);
            byte[] decrypted = cipher.doFinal(bytesToDecrypt);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return decodeBase64(string);
        }
    }

    /**
     * fullScreen true hides the system bars and false shows them. The decor helpers receive
     * the negated flag.
     */
    public static final void setFullScreen(Activity activity, View view, boolean fullScreen) {
        Window window = activity.getWindow();
        // Not fitting system windows lets content draw behind the bars while they are hidden.
        WindowCompat.setDecorFitsSystemWindows(window, !fullScreen);
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);
        if (fullScreen) {
            // Hidden bars come back for a moment when the user swipes from the edge.
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
            return;
        }
        controller.show(WindowInsetsCompat.Type.systemBars());
    }

    public static final void openUrl(Context context, String url, boolean onlyChrome) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        // NEW_TASK is needed when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Restricts the intent to the fixed browser package.
        if (onlyChrome) {
            intent.setPackage("com.android.chrome");
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no matching activity exists, the retry lets any handler open the URL. A second
            // failure is not caught and reaches the caller.
            intent.setPackage(null);
            context.startActivity(intent);
        }
    }

    public static final ErrorCategory toErrorCategory(Exception exception) {
        // NoInternetException maps to 0; unknown host, timeout and refused connection map to 1;
        // everything else maps to 2.
        return exception instanceof NoInternetException ? new ErrorCategory(0) : exception instanceof UnknownHostException ? new ErrorCategory(1) : exception instanceof SocketTimeoutException ? new ErrorCategory(1) : exception instanceof ConnectException ? new ErrorCategory(1) : new ErrorCategory(2);
    }

    public static final void shareApp(InjectableActivity activity) {
        ApplicationInfo apc = activity.getApplicationInfo();
        String sourceAbsolutePath = apc.sourceDir;
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        final File sourceFile = new File(sourceAbsolutePath);
        try {
            // The APK is copied into the cache so FileProvider can expose it, and the copy
            // overwrites any earlier one.
            String str = activity.getCacheDir() + "/ExtractedApk";
            File file = new File(str);
            if (file.isDirectory() || file.mkdirs()) {
                // Example: a label of "My App" gives ExtractedApk/My_App.apk.
                String str2 = file.getPath() + "/" + activity.getResources().getString(apc.labelRes).replace(" ", "_") + ".apk";
                File file2 = new File(str2);
                if (file2.exists() || file2.createNewFile()) {
                    FilesKt.copyTo(sourceFile, file2, true, 8192);
                    System.out.println("File copied.");
                    // The authority is the package name plus .provider and must match a provider
                    // declared for this path. Otherwise getUriForFile throws, and the catch only
                    // prints the error.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".provider", file2));
                    activity.startActivity(Intent.createChooser(shareIntent, "Share app via"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
