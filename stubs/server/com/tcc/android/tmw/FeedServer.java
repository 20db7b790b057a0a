package com.tcc.android.tmw;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.HttpsURLConnection;
import mockwebserver3.Dispatcher;
import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stand-in for the app's own feed back end: HTTPS on 127.0.0.1:443 for the feed host names
 * (src/test/hosts maps them to this machine). Each service (the second label of the host, e.g.
 * "articles" in tmw.articles.v1.tccapis.com) is answered by the class feeds.&lt;Service&gt;Feed, which
 * builds the answer from the data files in stubs/server/data and the query the app sends.
 */
public final class FeedServer implements AutoCloseable {

    /** One service of the back end. */
    public interface Feed {
        MockResponse answer(RecordedRequest request) throws IOException;
    }

    public final MockWebServer server = new MockWebServer();
    /** Services answered with an HTTP 500, for the app's error paths. */
    public final Set<String> failing = new HashSet<>();

    public FeedServer() throws Exception {
        HeldCertificate ca = new HeldCertificate.Builder().certificateAuthority(0).build();
        HeldCertificate.Builder cert = new HeldCertificate.Builder().signedBy(ca);
        String address = "127.0.0.1";
        for (String line : Files.readAllLines(Paths.get(System.getProperty("jdk.net.hosts.file", "src/test/hosts")))) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length > 1 && !parts[0].startsWith("#")) {
                cert.addSubjectAlternativeName(parts[1]);
                address = parts[0];
            }
        }
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert.build()).build().sslSocketFactory());
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest r) {
                String service = r.getUrl().host().split("\\.")[1];
                try {
                    if (failing.contains(service)) return new MockResponse.Builder().code(500).build();
                    Class<?> feed = Class.forName("com.tcc.android.tmw.feeds."
                            + Character.toUpperCase(service.charAt(0)) + service.substring(1) + "Feed");
                    return ((Feed) feed.getDeclaredConstructor().newInstance()).answer(r);
                } catch (ClassNotFoundException e) {
                    return new MockResponse.Builder().code(404).build();
                } catch (Exception e) {
                    return new MockResponse.Builder().code(500).body(String.valueOf(e)).build();
                }
            }
        });
        server.start(InetAddress.getByName(address), 443);
        HttpsURLConnection.setDefaultSSLSocketFactory(
                new HandshakeCertificates.Builder().addTrustedCertificate(ca.certificate()).build().sslSocketFactory());
    }

    @Override public void close() { server.close(); }

    /** A data file of stubs/server/data as text. */
    public static String data(String name) throws IOException {
        return new String(bytes(name), StandardCharsets.UTF_8);
    }

    public static byte[] bytes(String name) throws IOException {
        Path path = Paths.get("stubs/server/data", name);
        return Files.readAllBytes(path);
    }

    /** An XML answer in the given charset. */
    public static MockResponse xml(String body, String charset) {
        return new MockResponse.Builder().setHeader("Content-Type", "text/xml; charset=" + charset)
                .body(new okio.Buffer().writeString(body, java.nio.charset.Charset.forName(charset))).build();
    }

    /** The text of the first element name in xml, "" when there is none. */
    public static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1) : "";
    }
}
