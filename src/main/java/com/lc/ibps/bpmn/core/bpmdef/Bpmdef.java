/*
 * Binds a whole process definition for JAXB: scalar fields first, then a nested XML pair, then
 * reminder, trigger-flow and auth wrappers, written in propOrder order. With field access, element
 * names follow field names. propOrder must name each field exactly once, so a new field also needs
 * a propOrder entry or JAXB rejects the class when the context is built. The scalar fields match
 * BpmDefinePo's by name and type.
 */
package com.lc.ibps.bpmn.core.bpmdef;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for bpmdef complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bpmdef", propOrder = { "defId", "name", "defKey", "desc", "typeId", "status", "testStatus", "bpmnDefId", "bpmnDeployId", "version", "mainDefId", "isMain", "reason", "bpmdefxml", "reminders", "trigerFlows", "auths" })
public class Bpmdef
{

	protected String defId;
	protected String name;
	protected String defKey;
	protected String desc;
	protected String typeId;
	protected String status;
	protected String testStatus;
	protected String bpmnDefId;
	protected String bpmnDeployId;
	// Integer rather than int, so a missing version element stays null instead of turning into 0.
	protected Integer version;
	protected String mainDefId;
	protected String isMain;
	protected String reason;
	// These four wrapper fields stay null when their elements are absent, unlike the lists inside
	// the wrappers, which their getters create on first use.
	protected Bpmdefxml bpmdefxml;
	protected Reminders reminders;
	protected TrigerFlows trigerFlows;
	protected Auths auths;

	public String getDefId()
	{
		return defId;
	}

	public String getName()
	{
		return name;
	}

	public String getDefKey()
	{
		return defKey;
	}

	public String getDesc()
	{
		return desc;
	}

	public String getTypeId()
	{
		return typeId;
	}

	public String getStatus()
	{
		return status;
	}

	public String getTestStatus()
	{
		return testStatus;
	}

	public String getBpmnDefId()
	{
		return bpmnDefId;
	}

	public String getBpmnDeployId()
	{
		return bpmnDeployId;
	}

	public Integer getVersion()
	{
		return version;
	}

	public String getMainDefId()
	{
		return mainDefId;
	}

	public String getIsMain()
	{
		return isMain;
	}

	public String getReason()
	{
		return reason;
	}

	public Bpmdefxml getBpmdefxml()
	{
		return bpmdefxml;
	}

	public Reminders getReminders()
	{
		return reminders;
	}

	public TrigerFlows getTrigerFlows()
	{
		return trigerFlows;
	}

	public Auths getAuths()
	{
		return auths;
	}

}
