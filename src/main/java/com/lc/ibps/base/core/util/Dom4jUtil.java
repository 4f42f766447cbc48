/*
 * Serializes a dom4j document to its XML string through asXML.
 */
package com.lc.ibps.base.core.util;

import org.dom4j.Document;

/**
 * dom4j工具类
 *
 */
public class Dom4jUtil {

	public static String docToString(Document document) {
		return document.asXML();
	}
}
