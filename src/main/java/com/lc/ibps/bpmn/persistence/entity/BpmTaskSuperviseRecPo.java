/*
 * Holds one supervision record: which user supervised which task, in which process definition and
 * instance, when, and of what type. It adds these fields to AbstractPo, which also supplies the
 * string id set by the full constructor.
 */
package com.lc.ibps.bpmn.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

import java.util.Date;

/**
 * <pre>
 * 描述：任务督办记录对象
 * </pre>
 */
public class BpmTaskSuperviseRecPo extends AbstractPo<String> {

	protected String procDefId;
	protected String taskId;
	/**
	 * Moment of supervising; BpmTaskSuperviseRecRepository sorts by this column, newest first, to
	 * find a user's latest record on a task.
	 */
	protected Date superviseTime;
	protected String userId;
	protected String procInstId;
	/**
	 * Kind of supervision, held as Long here, while the repository's count queries take it as a
	 * Short.
	 */
	protected Long type;

	public BpmTaskSuperviseRecPo() {
	}

	/**
	 * Fills every field in one call, including the inherited id; the no-argument constructor
	 * leaves them all null for the setters to fill.
	 */
	public BpmTaskSuperviseRecPo(String id, String procDefId, String taskId, Date superviseTime, String userId,
			String procInstId, Long type) {
		this.id = id;
		this.procDefId = procDefId;
		this.taskId = taskId;
		this.superviseTime = superviseTime;
		this.userId = userId;
		this.procInstId = procInstId;
		this.type = type;
	}

	public String getProcDefId() {
		return procDefId;
	}

	public void setProcDefId(String procDefId) {
		this.procDefId = procDefId;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public Date getSuperviseTime() {
		return superviseTime;
	}

	public void setSuperviseTime(Date superviseTime) {
		this.superviseTime = superviseTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getProcInstId() {
		return procInstId;
	}

	public void setProcInstId(String procInstId) {
		this.procInstId = procInstId;
	}

	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}
}
