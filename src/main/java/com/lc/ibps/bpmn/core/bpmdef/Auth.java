/*
 * JAXB-bound auth type with field access: id, name, type, authdefs and rightdefs appear in that
 * order, and JAXB fills the fields directly, so only getters are exposed.
 */
package com.lc.ibps.bpmn.core.bpmdef;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for auth complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "auth", propOrder = { "id", "name", "type", "authdefs", "rightdefs" })
public class Auth
{

	protected String id;
	protected String name;
	protected String type;
	protected Authdefs authdefs;
	protected Rightdefs rightdefs;

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getType()
	{
		return type;
	}

	public Authdefs getAuthdefs()
	{
		return authdefs;
	}

	public Rightdefs getRightdefs()
	{
		return rightdefs;
	}

}
