package com.belravel.common.android.xml;

import android.content.Context;

import com.belravel.common.android.util.DLog;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

/**
 * Builds Node trees from XML documents: network bodies (bytes or strings) and raw resources.
 * Each method returns the document's root element, or null when the input is missing or is not
 * well-formed XML.
 */
public class NodeFactory {

    /**
     * When set (from the "Print" element of the app config), every parsed document is logged.
     */
    public static boolean PRINT_XML = false;

    private static final String TAG = "NodeFactory";

    private NodeFactory() {
    }

    public static Node nodeFromBytes(byte[] data) {
        if (data == null) return null;
        if (PRINT_XML) DLog.v(TAG, new String(data, StandardCharsets.UTF_8));
        return nodeFromInputStream(new ByteArrayInputStream(data));
    }

    public static Node nodeFromString(String xml) {
        if (xml == null) return null;
        if (PRINT_XML) DLog.v(TAG, xml);
        try {
            XmlPullParser parser = newParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(new StringReader(xml));
            return parse(parser);
        } catch (XmlPullParserException | IOException | RuntimeException e) {
            DLog.e("Error parsing xml", e);
            return null;
        }
    }

    /**
     * Parses an XML file kept in res/raw (read as a stream, not compiled XML).
     */
    public static Node nodeFromRawXmlResource(Context context, int resourceId) {
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(resourceId);
            return nodeFromInputStream(in);
        } catch (RuntimeException e) {
            DLog.e("Error opening raw xml resource " + resourceId, e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The stream is read to the end of the document; the caller closes it.
     */
    public static Node nodeFromInputStream(InputStream in) {
        if (in == null) return null;
        try {
            XmlPullParser parser = newParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            return parse(parser);
        } catch (XmlPullParserException | IOException | RuntimeException e) {
            DLog.e("Error parsing xml", e);
            return null;
        }
    }

    private static XmlPullParser newParser() throws XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(false);
        return factory.newPullParser();
    }

    /**
     * Reads elements into Nodes. A node's text is all of its own text and CDATA joined, with the
     * surrounding white space trimmed.
     */
    private static Node parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        Node root = null;
        Node current = null;
        StringBuilder text = null;
        java.util.ArrayDeque<StringBuilder> texts = new java.util.ArrayDeque<>();

        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG: {
                    Node node = new Node(parser.getName());
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        node.setAttribute(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    if (current == null) {
                        if (root == null) root = node;
                    } else {
                        current.addChild(node);
                    }
                    if (text != null) texts.push(text);
                    text = new StringBuilder();
                    current = node;
                    break;
                }
                case XmlPullParser.TEXT:
                case XmlPullParser.CDSECT:
                case XmlPullParser.ENTITY_REF:
                    if (text != null && parser.getText() != null) text.append(parser.getText());
                    break;
                case XmlPullParser.END_TAG:
                    if (current != null) {
                        current.text = text != null ? text.toString().trim() : "";
                        current = current.parent;
                        text = texts.isEmpty() ? null : texts.pop();
                    }
                    break;
                default:
                    break;
            }
            event = parser.nextToken();
        }
        // A document cut off inside an element (a truncated download) is not well-formed either.
        return current == null ? root : null;
    }
}
