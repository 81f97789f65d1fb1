/*
 * Wraps an HttpURLConnection's response body as a filtered input stream, reading the error body
 * instead when opening the normal body throws an IOException, and disconnects the connection as
 * soon as the stream is closed.
 */
package app.http;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class ConnectionInputStream extends FilterInputStream {

  public final HttpURLConnection connection;

  public ConnectionInputStream(HttpURLConnection connection) throws IOException {
    // The stream must be chosen before super() can run, so it comes from a static helper instead
    // of an instance method.
    super(getStream(connection));
    this.connection = connection;
  }

  // Falls back to the error stream when the response body cannot be opened.
  private static InputStream getStream(final HttpURLConnection c) throws IOException {
    try {
      return c.getInputStream();
    } catch (IOException e) {
      return c.getErrorStream();
    }
  }

  @Override
  public void close() throws IOException {
    super.close();
    connection.disconnect();
  }
}
