/*
 * Describes one flow that a node of a definition triggers. It holds the source definition and
 * node, the triggering action, the key of the flow to trigger, a trigger type, a start-page flag
 * and the parameters mapped across. The definition XML parser refuses a trigger that lacks defId,
 * nodeId, action or trigerFlowKey, as the strategy test shows.
 */
package com.lc.ibps.bpmn.persistence.entity;

import java.util.List;

/**
 * <pre>
 * 描述：流程触发对象
 * </pre>
 */
public class BpmTrigerFlowPo {

	protected String defId;
	protected String nodeId;
	protected String action;
	protected String trigerFlowKey;
	protected String trigerType;
	/**
	 * Flag string, Y in the test definition, not a boolean.
	 */
	protected String callStartPage;
	/**
	 * Parameter mappings in document order; the XML parser keeps that order.
	 */
	protected List<BpmTrigerParamPo> bpmTrigerParamPoList;

	public String getDefId() {
		return defId;
	}

	public void setDefId(String defId) {
		this.defId = defId;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getTrigerFlowKey() {
		return trigerFlowKey;
	}

	public void setTrigerFlowKey(String trigerFlowKey) {
		this.trigerFlowKey = trigerFlowKey;
	}

	public String getTrigerType() {
		return trigerType;
	}

	public void setTrigerType(String trigerType) {
		this.trigerType = trigerType;
	}

	public String getCallStartPage() {
		return callStartPage;
	}

	public void setCallStartPage(String callStartPage) {
		this.callStartPage = callStartPage;
	}

	public List<BpmTrigerParamPo> getBpmTrigerParamPoList() {
		return bpmTrigerParamPoList;
	}

	public void setBpmTrigerParamPoList(List<BpmTrigerParamPo> bpmTrigerParamPoList) {
		this.bpmTrigerParamPoList = bpmTrigerParamPoList;
	}
}
