/*
 * Exposes at most a fixed number of bytes from an underlying stream, then reports end of stream.
 * Reads, skips and close share one remaining count. When that count reaches zero, or on close, the
 * underlying stream is left just past the limit and stays open, unless it ended early or could not
 * be skipped.
 */
package com.galtenex.msp.rpc;

import java.io.IOException;
import java.io.InputStream;

class LimitedInputStream extends InputStream {
  private InputStream in;
  private long remaining;

  public LimitedInputStream(InputStream in, long length) {
    super();
    // A non-positive length drops the stream at once, so reads return -1 and close does nothing.
    this.in = (length > 0) ? in : null;
    this.remaining = length;
  }

  @Override
  public void close() throws IOException {
    if (in != null) {
      try {
        // Skips the unread rest so the next reader of the underlying stream starts after the
        // limit; for example, length 10 with 4 bytes read skips 6.
        while (remaining > 0) {
          long skipped = in.skip(remaining);
          if (skipped <= 0) {
            // underlying stream cannot be skipped any further
            in.close();
            break;
          }
          remaining -= skipped;
        }
      } catch (IOException e) {
        in.close();
        throw e;
      }
      in = null;
    }
  }

  @Override
  public int read() throws IOException {
    if (in == null || remaining <= 0) {
      return -1;
    }
    int read = in.read();
    // Data shorter than the stated length is an error, not a normal end of stream.
    if (read < 0) {
      in.close();
      in = null;
      throw new IOException("Truncated data");
    }
    remaining--;
    if (remaining == 0) {
      close();
    }
    return read;
  }

  @Override
  public int read(byte[] b) throws IOException {
    return read(b, 0, b.length);
  }

  @Override
  public int read(byte[] b, int offset, int len) throws IOException {
    if (len > remaining) {
      len = (int) remaining;
    }
    if (len == 0) {
      // When zero bytes are requested, this returns 0 while bytes remain and -1 at the limit.
      return remaining > 0 ? 0 : -1;
    }
    if (in == null || remaining <= 0) {
      return -1;
    }
    int read = in.read(b, offset, len);
    if (read < 0) {
      in.close();
      in = null;
      throw new IOException("Truncated data");
    }
    remaining -= read;
    if (remaining == 0) {
      close();
    }
    return read;
  }

  @Override
  public long skip(long len) throws IOException {
    if (len > remaining) {
      len = remaining;
    }
    if (len == 0) {
      return 0;
    }
    if (in == null || remaining <= 0) {
      return 0;
    }
    long skipped = in.skip(len);
    if (skipped < 0) {
      in.close();
      in = null;
      throw new IOException("Truncated data");
    }
    remaining -= skipped;
    if (remaining == 0) {
      close();
    }
    return skipped;
  }

}
