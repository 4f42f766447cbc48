/*
 * Models one countersign record, with a String id from AbstractPo. It links the record to an
 * instance, node and task, and adds an index, a batch string, a qualified id, the vote result, the
 * voter id and vote time, a sign result and a privilege string. No field is validated, and each
 * setter stores its argument as given, so the meaning of the result and privilege strings rests
 * entirely with callers.
 */
package com.lc.ibps.bpmn.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

import java.util.Date;

/**
 * <pre>
 * 描述：任务会签记录对象
 * </pre>
 */
public class BpmTaskSignPo extends AbstractPo<String> {

	protected String instId;
	protected String nodeId;
	protected String taskId;
	/**
	 * An Integer, so a missing index stays null. Unboxing it in arithmetic or comparisons throws
	 * NullPointerException, so check it first.
	 */
	protected Integer index;
	protected String batch;
	protected String qualifiedId;
	protected String voteResult;
	protected String voteId;
	/**
	 * Stored by reference with no copy, so later changes to the caller's Date change this record
	 * too.
	 */
	protected Date voteTime;
	protected String signResult;
	protected String privilege;

	public String getInstId() {
		return instId;
	}

	public void setInstId(String instId) {
		this.instId = instId;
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

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public String getQualifiedId() {
		return qualifiedId;
	}

	public void setQualifiedId(String qualifiedId) {
		this.qualifiedId = qualifiedId;
	}

	public String getVoteResult() {
		return voteResult;
	}

	public void setVoteResult(String voteResult) {
		this.voteResult = voteResult;
	}

	public String getVoteId() {
		return voteId;
	}

	public void setVoteId(String voteId) {
		this.voteId = voteId;
	}

	public Date getVoteTime() {
		return voteTime;
	}

	public void setVoteTime(Date voteTime) {
		this.voteTime = voteTime;
	}

	public String getSignResult() {
		return signResult;
	}

	public void setSignResult(String signResult) {
		this.signResult = signResult;
	}

	public String getPrivilege() {
		return privilege;
	}

	public void setPrivilege(String privilege) {
		this.privilege = privilege;
	}
}
