/*
 * Fetches a web page on a background thread, pulls a stream manifest out of it, and hands the
 * outcome to PlayerActivity on the main thread. The constructor starts the task at once, so
 * creating an instance is all a caller does. Mode 0 looks for a dash_manifest entry and passes it
 * to startPlayback as a JSON string. Any other mode extracts an HLS playlist URL from the page's
 * embedded player options and stores it as the view model's stream URL before starting playback.
 * When nothing is found, startPlayback runs with no argument, and the failure reason is kept in
 * error.
 */
package app.player;

import android.os.AsyncTask;
import android.text.Html;

import com.telsato.ghiklmn.activities.PlayerActivity;
import com.telsato.ghiklmn.models.StreamUrl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;


/**
 * The raw AsyncTask type means results travel as Object. doInBackground returns either a String or
 * null, and onDeliverResult casts it back to a String.
 */
public final class RedirectResolver extends AsyncTask {
    public final int mode;
    public final PlayerActivity activity;
    /**
     * This is written on the worker thread by fetchManifestUrl and read in finishWith after the
     * background work returns.
     */
    public Exception error = null;
    public final String url;

    /**
     * execute runs inside the constructor after the fields are assigned, so the object must be
     * built on the main thread, as AsyncTask requires. The two branches differ only in clearing
     * error, which already starts as null.
     */
    public RedirectResolver(final String url, final PlayerActivity activity, final int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.activity = activity;
            this.error = null;
            this.url = url;
            this.execute(new Void[0]);
        }
        else {
            this.activity = activity;
            this.url = url;
            this.execute(new Void[0]);
        }
    }

    public final void handleResult(final String s) {
        final int mode = this.mode;
        final PlayerActivity activity = this.activity;
        switch (mode) {
            case 0: {
                String string;
                // Worked example: a match of "dash_manifest":"abc", loses its trailing comma and
                // gains braces, giving {"dash_manifest":"abc"}.
                if (s != null) {
                    // Drop the trailing comma and wrap the match into a JSON object
                    string = '{' + s.substring(0, s.length() - 1) + '}';
                }
                else {
                    string = null;
                }
                activity.startPlayback(string);
                return;
            }
            default: {
                if (s != null) {
                    // The URL is wrapped in a new StreamUrl whose other fields are 0, an empty
                    // string and null. A null result leaves the previous streamUrl in place.
                    activity.getViewModel().streamUrl = new StreamUrl(s, 0, "", null);
                }
                activity.startPlayback();
                return;
            }
        }
    }

    /**
     * Both mode branches behave alike: a non-null result goes to handleResult, and otherwise
     * playback starts with no argument. Only mode 0 prints the stored error.
     */
    public final void finishWith(final String s) {
        final PlayerActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                super.onPostExecute(s);
                if (s != null) {
                    this.handleResult(s);
                    return;
                }
                final Exception error = this.error;
                switch (this.mode) {
                    case 0:
                        if (error != null) {
                            error.printStackTrace();
                        }
                        activity.startPlayback();
                        break;
                    default:
                        activity.startPlayback();
                        break;
                }
                return;
            }
            default: {
                super.onPostExecute(s);
                if (s != null) {
                    this.handleResult(s);
                    return;
                }
                final Exception error2 = this.error;
                switch (this.mode) {
                    case 0:
                        if (error2 != null) {
                            error2.printStackTrace();
                        }
                        activity.startPlayback();
                        break;
                    default:
                        activity.startPlayback();
                        break;
                }
                return;
            }
        }
    }

    public final void onDeliverResult(final Object o) {
        this.finishWith((String) o);
    }

    @Override
    public final Object doInBackground(final Object[] array) {
        final String url = this.url;
        switch (this.mode) {
            case 0: {
                return this.fetchManifestUrl(url);
            }
            default: {
                return this.fetchManifestUrl(url);
            }
        }
    }

    /**
     * This runs on the worker thread and returns the extracted text or null. Null means either
     * that nothing matched or that an exception was stored in error.
     */
    public final String fetchManifestUrl(final String s) {
        String result = null;
        switch (this.mode) {
            case 0:
                // Looks up the DASH manifest entry in the page source
                try {
                    final HttpURLConnection connection = (HttpURLConnection) new URL(s).openConnection();
                    connection.setRequestProperty("User-Agent",
                            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/83.0.4103.116 Safari/537.36");
                    connection.setRequestProperty("Accept",
                            "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9");
                    final StringBuilder builder = new StringBuilder();
                    BufferedReader reader = null;
                    try {
                        // Lines are joined without separators, so the patterns below cannot rely
                        // on line breaks.
                        reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            builder.append(line);
                        }
                    }
                    catch (final Exception e) {
                        // A read failure is recorded as the error below, and no text is checked.
                        e.printStackTrace();
                        // On a read failure the reader and connection are closed here and again in
                        // finally; closing a BufferedReader a second time has no effect. Calling
                        // onCancelled directly does not cancel the task, so onPostExecute still
                        // runs, receiving null.
                        if (reader != null) {
                            reader.close();
                        }
                        connection.disconnect();
                        this.onCancelled();
                        throw e;
                    }
                    finally {
                        if (reader != null) {
                            reader.close();
                        }
                        connection.disconnect();
                    }
                    // A login prompt in the page counts as failure before any pattern is tried.
                    if (builder.toString().contains("You must log in to continue.")) {
                        this.error = new RuntimeException("You must log in to continue.");
                    }
                    else {
                        // The non-greedy group stops at the first quote followed by a comma. The
                        // whole match is kept, including the key and the trailing comma, not just
                        // group 1, which is why handleResult strips the comma and adds braces.
                        final Matcher matcher = Pattern.compile("\"dash_manifest\":\"(.*?)\",").matcher(builder);
                        if (matcher.find()) {
                            result = builder.substring(matcher.start(), matcher.end());
                        }
                        else {
                            this.error = new RuntimeException("Url Not Valid");
                        }
                    }
                }
                catch (final Exception e) {
                    this.error = e;
                }
                return result;
            default:
                // Reads the HLS playlist URL from the player's data-options metadata
                try {
                    final HttpURLConnection connection = (HttpURLConnection) new URL(s).openConnection();
                    final StringBuilder builder = new StringBuilder();
                    BufferedReader reader = null;
                    try {
                        reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            builder.append(line);
                        }
                    }
                    catch (final Exception e) {
                        e.printStackTrace();
                        if (reader != null) {
                            reader.close();
                        }
                        connection.disconnect();
                        this.onCancelled();
                        throw e;
                    }
                    finally {
                        if (reader != null) {
                            reader.close();
                        }
                        connection.disconnect();
                    }
                    if (builder.toString().contains("You must log in to continue.")) {
                        this.error = new RuntimeException("You must log in to continue.");
                    }
                    else {
                        final String page = builder.toString();
                        // Group 1 is the HTML-escaped attribute value. Html.fromHtml turns
                        // entities back into quotes so the text parses as JSON, whose
                        // flashvars.metadata is itself a JSON string. A missing key or bad JSON
                        // throws, and the outer catch stores that as error.
                        final Matcher matcher = Pattern.compile("data-options=\"(.*?)\"", Pattern.MULTILINE).matcher(page);
                        final String options = Html.fromHtml(matcher.find() ? matcher.group(1) : null).toString();
                        final String metadata = new JSONObject(options).getJSONObject("flashvars").getString("metadata");
                        // hlsManifestUrl is tried first. If the metadata has neither key, result
                        // stays null and no error is set, so finishWith starts playback with no
                        // argument.
                        if (metadata.contains("hlsManifestUrl")) {
                            result = new JSONObject(metadata).getString("hlsManifestUrl");
                        }
                        else if (metadata.contains("hlsMasterPlaylistUrl")) {
                            result = new JSONObject(metadata).getString("hlsMasterPlaylistUrl");
                        }
                    }
                }
                catch (final Exception e) {
                    this.error = e;
                }
                return result;
        }
    }

    @Override
    public final void onPostExecute(final Object o) {
        switch (this.mode) {
            case 0: {
                this.onDeliverResult(o);
                return;
            }
            default: {
                this.onDeliverResult(o);
                return;
            }
        }
    }
}
