/*
 * Models one task, with a String id from AbstractPo. It carries a name and subject, the definition
 * id and name, and the node id. Because it holds both a procInstId and a bpmnInstId, a task can be
 * matched against either instance id without a lookup. All setters store their values as given.
 */
package com.lc.ibps.bpmn.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

import java.util.Date;

/**
 * <pre>
 * 描述：任务对象
 * </pre>
 */
public class BpmTaskPo extends AbstractPo<String> {

	protected String name;
	protected String subject;
	protected String procDefId;
	protected String procDefName;
	protected String nodeId;
	protected String procInstId;
	/**
	 * Kept separately from procInstId. Code that matches tasks to instances must compare the right
	 * one of the two ids, since nothing here keeps them in step.
	 */
	protected String bpmnInstId;
	/**
	 * Stored by reference with no copy, so changes to the caller's Date show through. It stays
	 * null until set.
	 */
	protected Date createTime;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getProcDefId() {
		return procDefId;
	}

	public void setProcDefId(String procDefId) {
		this.procDefId = procDefId;
	}

	public String getProcDefName() {
		return procDefName;
	}

	public void setProcDefName(String procDefName) {
		this.procDefName = procDefName;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getProcInstId() {
		return procInstId;
	}

	public void setProcInstId(String procInstId) {
		this.procInstId = procInstId;
	}

	public String getBpmnInstId() {
		return bpmnInstId;
	}

	public void setBpmnInstId(String bpmnInstId) {
		this.bpmnInstId = bpmnInstId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
