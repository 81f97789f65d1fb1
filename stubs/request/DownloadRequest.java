// Stand-in for PRDownloader's DownloadRequest: PRDownloader is not served here. Only the members
// app/downloader/DownloadConnection uses (offset is the count of bytes already downloaded).
package request;

import java.util.HashMap;
import java.util.List;

public final class DownloadRequest {
    public String url;
    public int readTimeout;
    public int connectTimeout;
    public long offset;
    public String userAgent;
    public HashMap<String, List<String>> headers;
}
