/*
 * Mutable carrier for one approval: the instance, node and task it applies to, and the node
 * status.
 */
package com.lc.ibps.bpmn.api.model.vo;

import com.lc.ibps.bpmn.api.constant.NodeStatus;

/**
 * <pre>
 * 描述：审批对象
 * </pre>
 */
public class ApprovalVo {

	protected String instId;
	protected String nodeId;
	protected String taskId;
	/**
	 * One of pending, agree or oppose, and null until it is set.
	 */
	protected NodeStatus nodeStatus;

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

	public NodeStatus getNodeStatus() {
		return nodeStatus;
	}

	public void setNodeStatus(NodeStatus nodeStatus) {
		this.nodeStatus = nodeStatus;
	}
}
