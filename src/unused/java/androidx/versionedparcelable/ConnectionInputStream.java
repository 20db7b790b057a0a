/*
 * Wraps an input stream and picks its behaviour from an integer mode fixed at construction, using
 * the source field as the partner object that mode needs. In mode 0 the source is a ReadLimiter
 * whose bytesRead counter is updated by every read and skip, and which refuses further calls once
 * the limit is reached. In mode 1 the source is the HttpURLConnection the stream came from, and it
 * is disconnected on close. Because source is cast to the type its mode expects, pairing a mode
 * with the wrong source type throws ClassCastException on first use.
 */
package androidx.versionedparcelable;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Stream wrapper whose behaviour depends on the mode: mode 0 enforces the read limit of a
 * {@link ReadLimiter}, mode 1 disconnects the backing connection on close and mode 2 ignores close.
 */
public final class ConnectionInputStream extends FilterInputStream {
    /**
     * Must be a ReadLimiter for mode 0 and an HttpURLConnection for mode 1; it is never checked,
     * only cast.
     */
    public final Object source;
    public final int mode;

    public ConnectionInputStream(Object source, InputStream in, int mode) {
        super(in);
        this.mode = mode;
        this.source = source;
    }

    /**
     * If getInputStream throws, the error stream is wrapped instead; without one, the IOException
     * is thrown on.
     */
    public ConnectionInputStream(HttpURLConnection connection) throws IOException {
        // The stream is chosen in a static helper because the super call must come first in a
        // constructor, so the fallback has to happen inside its argument.
        super(openStream(connection));
        this.mode = 1;
        this.source = connection;
    }

    // Falls back to the error stream when the connection reports an error status.
    private static InputStream openStream(HttpURLConnection connection) throws IOException {
        try {
            return connection.getInputStream();
        } catch (IOException e) {
            InputStream error = connection.getErrorStream();
            if (error == null) throw e;
            return error;
        }
    }

    @Override
    public void close() throws IOException {
        switch (this.mode) {
            case 1:
                super.close();
                ((HttpURLConnection) this.source).disconnect();
                return;
            case 2:
                // Close does nothing here, so the wrapped stream stays open and has to be closed
                // elsewhere.
                return;
            default:
                super.close();
                return;
        }
    }

    @Override
    public int read(byte[] buf, int offset, int len) throws IOException {
        switch (this.mode) {
            case 0:
                ReadLimiter limiter = (ReadLimiter) this.source;
                int limit = limiter.readLimit;
                // A limit of -1 turns the check off. The limit is checked only before each call,
                // so one read can cross it: with limit 10 and bytesRead 8, a read of 100 bytes
                // leaves bytesRead at 108 and the next call throws.
                if (limit != -1) {
                    if (limiter.bytesRead >= limit) {
                        throw new IOException();
                    }
                }
                int read = super.read(buf, offset, len);
                int count = limiter.bytesRead;
                // An end-of-stream result of -1 is not added, so the counter grows only by bytes
                // actually delivered.
                if (read > 0) {
                    count += read;
                }
                limiter.bytesRead = count;
                return read;
            default:
                return super.read(buf, offset, len);
        }
    }

    @Override
    public long skip(long n) throws IOException {
        switch (this.mode) {
            case 0:
                ReadLimiter limiter = (ReadLimiter) this.source;
                int limit = limiter.readLimit;
                if (limit != -1) {
                    if (limiter.bytesRead >= limit) {
                        throw new IOException();
                    }
                }
                long skipped = super.skip(n);
                if (skipped > 0) {
                    // The skipped count is narrowed to int before it is added to the counter.
                    limiter.bytesRead += (int) skipped;
                }
                return skipped;
            default:
                return super.skip(n);
        }
    }

    @Override
    public int read() throws IOException {
        switch (this.mode) {
            case 0:
                ReadLimiter limiter = (ReadLimiter) this.source;
                int limit = limiter.readLimit;
                if (limit != -1) {
                    if (limiter.bytesRead >= limit) {
                        throw new IOException();
                    }
                }
                int read = super.read();
                limiter.bytesRead++;
                return read;
            default:
                return super.read();
        }
    }
}
