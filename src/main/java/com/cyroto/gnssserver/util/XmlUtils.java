package com.cyroto.gnssserver.util;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

public class XmlUtils {

    /**
     * Throws when the file is missing or not well-formed XML.
     */
    public static Document parseDocument(String path) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path));
    }

    /**
     * The first node of that name, or null.
     */
    public static Node findNode(NodeList nodes, String name) {
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeName().equals(name)) {
                return nodes.item(i);
            }
        }
        return null;
    }
}
