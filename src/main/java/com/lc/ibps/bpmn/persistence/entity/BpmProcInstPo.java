/*
 * Models a process instance, with a String id from AbstractPo, plus an engine instance id, a
 * boCode and a business key. The class is concrete, so any other methods IBpmProcInst declares are
 * satisfied by AbstractPo or by the members here.
 */
package com.lc.ibps.bpmn.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;
import com.lc.ibps.bpmn.api.model.inst.IBpmProcInst;

/**
 * <pre>
 * 描述：流程实例对象
 * </pre>
 */
public class BpmProcInstPo extends AbstractPo<String> implements IBpmProcInst {

	protected String bpmnInstId;
	protected String boCode;
	protected String bizKey;

	public String getBpmnInstId() {
		return bpmnInstId;
	}

	public void setBpmnInstId(String bpmnInstId) {
		this.bpmnInstId = bpmnInstId;
	}

	public String getBoCode() {
		return boCode;
	}

	public void setBoCode(String boCode) {
		this.boCode = boCode;
	}

	public String getBizKey() {
		return bizKey;
	}

	public void setBizKey(String bizKey) {
		this.bizKey = bizKey;
	}
}
