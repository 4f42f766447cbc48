/*
 * Approval node states, each with a lowercase string key.
 */
package com.lc.ibps.bpmn.api.constant;

/**
 * 节点状态
 *
 */
public enum NodeStatus {
	PENDING("pending"),
	AGREE("agree"),
	OPPOSE("oppose");

	private final String key;

	NodeStatus(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
