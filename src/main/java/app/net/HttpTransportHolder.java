/*
 * Holds one NetHttpTransport, created when the class loads and shared by all HTTP callers.
 */
package app.net;

import com.google.api.client.http.javanet.NetHttpTransport;

public abstract class HttpTransportHolder {
    public static final NetHttpTransport httpTransport = new NetHttpTransport();
}
