/*
 * Byte output stream whose backing array is borrowed from a Volley ByteArrayPool; each write grows
 * the array through the pool first, and close hands it back.
 */
package app.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import com.android.volley.toolbox.ByteArrayPool;

public final class PooledByteArrayOutputStream extends ByteArrayOutputStream {
  public final ByteArrayPool pool;

  public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
    this.pool = pool;
    // Asks the pool for at least 256 bytes, even when a smaller size is passed in.
    this.buf = pool.getBuf(Math.max(size, 256));
  }

  public void ensureCapacity(int minCapacity) {
    if (count + minCapacity <= buf.length) return;
    // Requests twice the total needed: with count 300 and a 100-byte write it asks for 800 bytes,
    // copies the 300 used bytes over and returns the old array to the pool.
    byte[] newBuffer = pool.getBuf((count + minCapacity) * 2);
    System.arraycopy(buf, 0, newBuffer, 0, count);
    pool.returnBuf(buf);
    buf = newBuffer;
  }

  @Override
  public void close() throws IOException {
    pool.returnBuf(buf);
    buf = null;
    super.close();
  }

  @Override
  public void finalize() {
    pool.returnBuf(buf);
  }

  @Override
  public synchronized void write(byte[] b, int off, int len) {
    ensureCapacity(len);
    super.write(b, off, len);
  }

  @Override
  public synchronized void write(int b) {
    ensureCapacity(1);
    super.write(b);
  }
}
