package com.melraro.common;

import android.content.Context;
import android.util.SparseArray;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Turns SDK error codes into readable text. A table is XML in which every element with a Code
 * attribute explains that code by its text, e.g. {@code <E Code="-3010">网络不可达</E>}; later
 * tables add to the earlier ones.
 */
public class DisplayFilter {
    private static final SparseArray<String> sTable = new SparseArray<>();
    private static String sDefault = "";

    public static synchronized void init(Context context, InputStream in, String defaultText) throws IOException {
        sDefault = defaultText;
        try {
            NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("*");
            for (int i = 0; i < list.getLength(); i++) {
                Element e = (Element) list.item(i);
                if (e.hasAttribute("Code")) {
                    sTable.put(Integer.parseInt(e.getAttribute("Code").trim()), e.getTextContent().trim());
                }
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public static synchronized String translate(int code) {
        return sTable.get(code, sDefault + "(" + code + ")");
    }
}
