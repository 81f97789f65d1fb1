// Stand-in for PRDownloader's shared configuration (its ComponentHolder singleton): PRDownloader
// is not served here. Only the members app/downloader/DownloadConnection uses.
package config;

public final class DownloadConfig {
    public static final DownloadConfig instance = new DownloadConfig();

    public String userAgent;
}
