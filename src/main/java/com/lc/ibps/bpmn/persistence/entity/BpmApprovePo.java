/*
 * Models one approval record, with a String id inherited from AbstractPo. It links the record to a
 * process instance, node and task, and stores the auditor, a status string, the opinion text and a
 * completion time. BpmApproveDao reads and writes rows of this type.
 */
package com.lc.ibps.bpmn.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

import java.util.Date;

/**
 * <pre>
 * 描述：审批记录对象
 * </pre>
 */
public class BpmApprovePo extends AbstractPo<String> {

	protected String procInstId;
	protected String nodeId;
	protected String taskId;
	protected String auditor;
	protected String status;
	protected String opinion;
	/**
	 * The setter stores the Date reference without copying it, so later changes to the caller's
	 * Date also change this record. A null value is accepted and kept.
	 */
	protected Date completeTime;

	public String getProcInstId() {
		return procInstId;
	}

	public void setProcInstId(String procInstId) {
		this.procInstId = procInstId;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getAuditor() {
		return auditor;
	}

	public void setAuditor(String auditor) {
		this.auditor = auditor;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOpinion() {
		return opinion;
	}

	public void setOpinion(String opinion) {
		this.opinion = opinion;
	}

	public Date getCompleteTime() {
		return completeTime;
	}

	public void setCompleteTime(Date completeTime) {
		this.completeTime = completeTime;
	}
}
