/*
 * Binds one rights entry by JAXB field access: an id, an entity type and entity id, a type, and
 * the rights id and name, in that order. With getters only, values arrive through unmarshalling,
 * and any absent element leaves its field null.
 */
package com.lc.ibps.bpmn.core.bpmdef;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for rightdef complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rightdef", propOrder = { "id", "entityType", "entityId", "type", "rightsId", "rightsName" })
public class Rightdef
{

	protected String id;
	protected String entityType;
	protected String entityId;
	protected String type;
	protected String rightsId;
	protected String rightsName;

	public String getId()
	{
		return id;
	}

	public String getEntityType()
	{
		return entityType;
	}

	public String getEntityId()
	{
		return entityId;
	}

	public String getType()
	{
		return type;
	}

	public String getRightsId()
	{
		return rightsId;
	}

	public String getRightsName()
	{
		return rightsName;
	}

}
