package com.syvonix.service;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Small DOM helpers for the server's XML answers.
 */
public class XmlParser {

    /**
     * Parses the text into a DOM document; null when it is not well-formed XML.
     */
    public Document parseDocument(String xml) {
        if (xml == null) return null;
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            return builder.parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Text of the first descendant element named tag, or "" if there is none.
     */
    public String getElementValue(Element e, String tag) {
        if (e == null) return "";
        NodeList nodes = e.getElementsByTagName(tag);
        if (nodes.getLength() == 0) return "";
        String text = nodes.item(0).getTextContent();
        return text == null ? "" : text;
    }
}
