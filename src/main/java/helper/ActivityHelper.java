package helper;

import android.os.AsyncTask;

import com.telsato.ghiklmn.activities.PlayerActivity;
import com.telsato.ghiklmn.models.StreamUrl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays a highlight whose URL is a video page: the page is read off the main thread, the HLS
 * manifest it names (hlsManifestUrl) becomes the stream, and playback starts on the activity.
 * A page without one leaves the stream as it was, so the URL itself is played.
 */
public class ActivityHelper extends AsyncTask<String, Void, String> {
    public final PlayerActivity playerActivity;

    public ActivityHelper(PlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            final HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Lines are joined without separators, as RedirectResolver does, so one pattern covers the page.
            final StringBuilder builder = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } finally {
                connection.disconnect();
            }
            final Matcher matcher = Pattern.compile("\"hlsManifestUrl\":\"(.*?)\"").matcher(builder);
            // JSON in the page escapes slashes, so backslashes are dropped from the match.
            return matcher.find() ? matcher.group(1).replace("\\", "") : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String manifestUrl) {
        if (manifestUrl != null) {
            playerActivity.getViewModel().streamUrl = new StreamUrl(manifestUrl, 0, "", null);
        }
        playerActivity.startPlayback();
    }
}
