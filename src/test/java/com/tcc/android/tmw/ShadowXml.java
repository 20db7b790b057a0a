/*
 * Replaces android.util.Xml.parse in tests that use this shadow: the JDK's SAX parser reads the
 * stream and sends its events to the caller's ContentHandler.
 */
package com.tcc.android.tmw;

import android.util.Xml;
import java.io.IOException;
import java.io.InputStream;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/** The host's part of Xml.parse: Robolectric has no native Expat, so the JDK's SAX parser reads the stream. */
@Implements(Xml.class)
public class ShadowXml {

    @Implementation
    protected static void parse(InputStream in, Xml.Encoding encoding, ContentHandler handler)
            throws IOException, SAXException {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Namespace awareness makes the reader pass namespace URIs and local names to the
            // handler's element callbacks.
            factory.setNamespaceAware(true);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setContentHandler(handler);
            InputSource source = new InputSource(in);
            // Xml.Encoding names use underscores, so UTF_8 becomes "UTF-8" and ISO_8859_1 becomes
            // "ISO-8859-1", the form the InputSource expects.
            source.setEncoding(encoding.name().replace('_', '-'));
            reader.parse(source);
        } catch (ParserConfigurationException e) {
            // The overridden signature declares only IOException and SAXException, so a parser
            // setup failure is wrapped in a SAXException.
            throw new SAXException(e);
        }
    }
}
