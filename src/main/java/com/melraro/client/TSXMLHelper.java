package com.melraro.client;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * DOM helpers for the platform's XML messages. Attributes are given as name/value pairs.
 */
public class TSXMLHelper {

    /** Appends a new element to parent; a null parent starts a new document with it as root. */
    public static Element createElement(Element parent, String tag, Object... attrs) throws ParserConfigurationException {
        Document doc = parent == null
                ? DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument()
                : parent.getOwnerDocument();
        Element e = doc.createElement(tag);
        (parent == null ? doc : parent).appendChild(e);
        addAttrs(e, attrs);
        return e;
    }

    public static Element createSiblingElement(Element sibling, String tag, Object... attrs) {
        Element e = sibling.getOwnerDocument().createElement(tag);
        sibling.getParentNode().appendChild(e);
        addAttrs(e, attrs);
        return e;
    }

    public static void addAttrs(Element e, Object... attrs) {
        for (int i = 0; i + 1 < attrs.length; i += 2) {
            e.setAttribute(String.valueOf(attrs[i]), String.valueOf(attrs[i + 1]));
        }
    }

    public static void createText(Element e, String text) {
        e.appendChild(e.getOwnerDocument().createTextNode(text));
    }

    public static Element getFirstChildElement(Element e) {
        if (e == null) {
            return null;
        }
        Node n = e.getFirstChild();
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    public static Element getNextSibling(Element e) {
        Node n = e.getNextSibling();
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    public static String getNodeVal(Element e) {
        return e.getTextContent();
    }

    public static String node2string(Node node) {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            StringWriter w = new StringWriter();
            t.transform(new DOMSource(node), new StreamResult(w));
            return w.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Returns the root element of the parsed message. */
    public static Element parseXML(String xml) throws ParserConfigurationException, SAXException, IOException {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml))).getDocumentElement();
    }
}
