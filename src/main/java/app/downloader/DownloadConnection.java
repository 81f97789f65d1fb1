/*
 * Opens a resumable download connection for a DownloadRequest. It applies the request's timeouts,
 * a Range header starting at the request's offset, a user agent and any extra headers, then
 * connects. getResponseCode2 reads the status afterwards and returns 0 when nothing is connected
 * or the connection is not HTTP.
 */
package app.downloader;

import config.DownloadConfig;

import request.DownloadRequest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class DownloadConnection implements Cloneable {
    public URLConnection connection;

    @Override
    public final Object clone() {
        // A clone is a fresh, unconnected instance; the current connection is not carried over.
        return new DownloadConnection();
    }

    public final void openConnection2(DownloadRequest request) throws IOException {
        URL url = new URL(request.url);
        URLConnection connection = url.openConnection();
        this.connection = connection;
        connection.setReadTimeout(request.readTimeout);
        this.connection.setConnectTimeout(request.connectTimeout);
        // Example: offset 1024 gives "bytes=1024-", which asks for everything from that byte on;
        // Locale.ENGLISH keeps the digits ASCII.
        String range = String.format(Locale.ENGLISH, "bytes=%d-", request.offset);
        this.connection.addRequestProperty("Range", range);
        URLConnection urlConnection = this.connection;
        String userAgent = request.userAgent;
        // Without a request user agent, the shared config value is used. That value is filled with
        // the default once under the class lock and then cached on the request.
        if (userAgent == null) {
            DownloadConfig config = DownloadConfig.instance;
            String s = config.userAgent;
            if (s == null) {
                synchronized (DownloadConfig.class) {
                    s = config.userAgent;
                    if (s == null) {
                        s = "PRDownloader";
                        config.userAgent = s;
                    }
                }
            }
            userAgent = s;
            request.userAgent = userAgent;
        }
        urlConnection.addRequestProperty("User-Agent", userAgent);
        HashMap headers = request.headers;
        if (headers != null) {
            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                String key = (String) entry.getKey();
                List list = (List) entry.getValue();
                if (list != null) {
                    // Every value in a header's list is added, so one key can be sent several
                    // times; null lists are skipped.
                    for (String value : (List<String>) list) {
                        this.connection.addRequestProperty(key, value);
                    }
                }
            }
        }
        this.connection.connect();
    }

    public final int getResponseCode2() throws IOException {
        URLConnection connection = this.connection;
        // A null connection also fails instanceof, so calling this before openConnection2 returns
        // 0 instead of throwing.
        return connection instanceof HttpURLConnection ? ((HttpURLConnection) connection).getResponseCode() : 0;
    }
}
