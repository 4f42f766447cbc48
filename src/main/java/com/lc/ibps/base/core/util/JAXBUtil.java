/*
 * Parses an XML string into an object with JAXB.
 */
package com.lc.ibps.base.core.util;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * JAXB工具类
 *
 */
public class JAXBUtil {

	/**
	 * 按类所在包的ObjectFactory把xml解析为对象
	 * @param xml
	 * @param cls
	 */
	public static Object unmarshall(String xml, Class<?> cls) throws JAXBException {
		// A new JAXBContext is built on every call; malformed XML surfaces as a JAXBException.
		return JAXBContext.newInstance(cls).createUnmarshaller().unmarshal(new StringReader(xml));
	}
}
