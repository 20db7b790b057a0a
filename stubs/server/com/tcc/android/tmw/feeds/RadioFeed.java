package com.tcc.android.tmw.feeds;

import com.tcc.android.tmw.FeedServer;
import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import mockwebserver3.MockResponse;
import mockwebserver3.RecordedRequest;
import okhttp3.HttpUrl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The radio service (*.radio.v1.streaming.example): the day's schedule with the playlist and the
 * radio info for ?type=&lt;radio type&gt;&amp;g=&lt;day 1..7&gt; (data/radio/palinsesto.xml, programmes kept
 * when their g lists the day), a programme's podcasts for ?type=podcast&amp;ida=&lt;album&gt;&amp;start=&amp;step=
 * (data/radio/podcast.xml), and any *.wav path as a generated 10 s tone (16-bit mono PCM); other
 * paths (the radio icon) are not found.
 */
public final class RadioFeed implements FeedServer.Feed {

    @Override
    public MockResponse answer(RecordedRequest request) throws java.io.IOException {
        HttpUrl url = request.getUrl();
        if (url.encodedPath().endsWith(".wav")) {
            return new MockResponse.Builder().setHeader("Content-Type", "audio/wav")
                    .body(new okio.Buffer().write(wav(10))).build();
        }
        if (!"/".equals(url.encodedPath())) {
            return new MockResponse.Builder().code(404).build();
        }
        try {
            if ("podcast".equals(url.queryParameter("type"))) {
                Document doc = parse("radio/podcast.xml");
                List<Element> album = new ArrayList<>();
                NodeList audios = doc.getElementsByTagName("audio");
                for (int i = audios.getLength() - 1; i >= 0; i--) {
                    Element audio = (Element) audios.item(i);
                    if (audio.getElementsByTagName("album").item(0).getTextContent().equals(url.queryParameter("ida"))) {
                        album.add(0, audio);
                    }
                    audio.getParentNode().removeChild(audio);
                }
                int start = Math.min(number(url.queryParameter("start"), 0), album.size());
                int end = Math.min(start + number(url.queryParameter("step"), 20), album.size());
                for (Element audio : album.subList(start, end)) {
                    doc.getElementsByTagName("media").item(0).appendChild(audio);
                }
                return FeedServer.xml(write(doc), "UTF-8");
            }
            Document doc = parse("radio/palinsesto.xml");
            NodeList programmi = doc.getElementsByTagName("programma");
            for (int i = programmi.getLength() - 1; i >= 0; i--) {
                Element programma = (Element) programmi.item(i);
                if (!Arrays.asList(programma.getAttribute("g").split(" ")).contains(url.queryParameter("g"))) {
                    programma.getParentNode().removeChild(programma);
                } else {
                    programma.removeAttribute("g");
                }
            }
            return FeedServer.xml(write(doc), "UTF-8");
        } catch (Exception e) {
            throw new java.io.IOException(e);
        }
    }

    static int number(String value, int fallback) {
        return value == null ? fallback : Integer.parseInt(value);
    }

    static Document parse(String name) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(FeedServer.bytes(name)));
    }

    static String write(Document doc) throws Exception {
        StringWriter out = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
        return out.toString();
    }

    /** A WAV file of a 440 Hz tone, 8 kHz 16-bit mono. */
    static byte[] wav(int seconds) {
        int rate = 8000, samples = rate * seconds;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        return b.array();
    }
}
