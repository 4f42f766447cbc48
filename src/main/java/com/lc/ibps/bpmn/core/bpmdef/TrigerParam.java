/*
 * Binds one trigger parameter: a source attribute and its name, a destination attribute and its
 * name, and allowEmpty. allowEmpty is kept as a string rather than a boolean, so whatever text the
 * XML holds reaches callers unparsed, and null when the element is absent.
 */
package com.lc.ibps.bpmn.core.bpmdef;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for trigerParam complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "trigerParam", propOrder = { "srcAttr", "srcAttrName", "destAttr", "destAttrName", "allowEmpty" })
public class TrigerParam
{

	protected String srcAttr;
	protected String srcAttrName;
	protected String destAttr;
	protected String destAttrName;
	protected String allowEmpty;

	public String getSrcAttr()
	{
		return srcAttr;
	}

	public String getSrcAttrName()
	{
		return srcAttrName;
	}

	public String getDestAttr()
	{
		return destAttr;
	}

	public String getDestAttrName()
	{
		return destAttrName;
	}

	public String getAllowEmpty()
	{
		return allowEmpty;
	}

}
