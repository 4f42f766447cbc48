/*
 * Holds one permission entry bound by JAXB field access: an id, an auth id, a definition key and
 * name, and a rights string. With getters only, values come from unmarshalling or from code in the
 * same package or a subclass, and absent elements read back as null.
 */
package com.lc.ibps.bpmn.core.bpmdef;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for authdef complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "authdef", propOrder = { "id", "authId", "defKey", "defName", "rights" })
public class Authdef
{

	protected String id;
	protected String authId;
	protected String defKey;
	protected String defName;
	protected String rights;

	public String getId()
	{
		return id;
	}

	public String getAuthId()
	{
		return authId;
	}

	public String getDefKey()
	{
		return defKey;
	}

	public String getDefName()
	{
		return defName;
	}

	public String getRights()
	{
		return rights;
	}

}
