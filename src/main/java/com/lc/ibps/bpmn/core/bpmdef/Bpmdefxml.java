/*
 * Carries two XML documents of a definition as string elements, defxml before bpmnxml. As plain
 * strings, any markup they hold is escaped on marshalling rather than nested as elements.
 */
package com.lc.ibps.bpmn.core.bpmdef;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for bpmdefxml complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bpmdefxml", propOrder = { "defxml", "bpmnxml" })
public class Bpmdefxml
{

	protected String defxml;
	protected String bpmnxml;

	public String getDefxml()
	{
		return defxml;
	}

	public String getBpmnxml()
	{
		return bpmnxml;
	}

}
