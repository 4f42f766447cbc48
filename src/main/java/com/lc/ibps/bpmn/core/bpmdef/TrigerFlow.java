/*
 * Binds one trigger-flow entry: a definition id and node id, a trigger-flow key, an action, a
 * trigger type, a callStartPage string, and a nested parameter wrapper. All fields but the last
 * are strings taken as written in the XML, with no parsing.
 */
package com.lc.ibps.bpmn.core.bpmdef;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for trigerFlow complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "trigerFlow", propOrder = { "defId", "nodeId", "trigerFlowKey", "action", "trigerType", "callStartPage", "trigerParams" })
public class TrigerFlow
{

	protected String defId;
	protected String nodeId;
	protected String trigerFlowKey;
	protected String action;
	protected String trigerType;
	protected String callStartPage;
	// Null when the trigerParams element is absent. The inner list is created lazily only once
	// this wrapper object exists, so check it before calling getTrigerParam.
	protected TrigerParams trigerParams;

	public String getDefId()
	{
		return defId;
	}

	public String getNodeId()
	{
		return nodeId;
	}

	public String getTrigerFlowKey()
	{
		return trigerFlowKey;
	}

	public String getAction()
	{
		return action;
	}

	public String getTrigerType()
	{
		return trigerType;
	}

	public String getCallStartPage()
	{
		return callStartPage;
	}

	public TrigerParams getTrigerParams()
	{
		return trigerParams;
	}

}
