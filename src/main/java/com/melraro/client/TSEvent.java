package com.melraro.client;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.Serializable;

/**
 * An event that the platform or a unit sends, as XML: the first element with an ID attribute is
 * the event (ID, Level, Time), its first child element is the source (SrcID or ID, ResType or
 * Type, ResIdx or Idx).
 */
public class TSEvent implements Serializable {
    /** The level as the sender names it. */
    public static class Level implements Serializable {
        public final String mName;

        private Level(String name) {
            mName = name;
        }

        public static Level valueOf(String name) {
            return new Level(name);
        }

        @Override
        public String toString() {
            return mName;
        }
    }

    public static class Source implements Serializable {
        public String mSrcID;
        public String mResType;
        public String mResIdx;
    }

    public String mID = "";
    public Level mLevel;
    public long mTime;
    public final Source mSrc = new Source();

    public static TSEvent from(String xml) {
        TSEvent evt = new TSEvent();
        try {
            NodeList all = TSXMLHelper.parseXML(xml).getOwnerDocument().getElementsByTagName("*");
            for (int i = 0; i < all.getLength(); i++) {
                Element e = (Element) all.item(i);
                if (!e.hasAttribute("ID")) {
                    continue;
                }
                evt.mID = e.getAttribute("ID");
                evt.mLevel = Level.valueOf(e.getAttribute("Level"));
                if (e.hasAttribute("Time")) {
                    evt.mTime = Long.parseLong(e.getAttribute("Time"));
                }
                Element src = TSXMLHelper.getFirstChildElement(e);
                if (src != null) {
                    evt.mSrc.mSrcID = attr(src, "SrcID", "ID");
                    evt.mSrc.mResType = attr(src, "ResType", "Type");
                    evt.mSrc.mResIdx = attr(src, "ResIdx", "Idx");
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return evt;
    }

    private static String attr(Element e, String name, String other) {
        return e.hasAttribute(name) ? e.getAttribute(name) : e.getAttribute(other);
    }

    @Override
    public String toString() {
        return mID;
    }
}
