/*
 * Participant kinds for rights, each with a string key and a display label; fromKey maps a key
 * back to its constant.
 */
package com.lc.ibps.api.common.rights.constants;

/**
 * 权限（参与者）类型
 *
 */
public enum RightsType {
	EMPLOYEE("employee", "用户"),
	ORG("org", "组织"),
	ROLE("role", "角色"),
	POSITION("position", "岗位");

	private final String key;

	private final String label;

	RightsType(String key, String label) {
		this.key = key;
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * 键对应的类型，没有时为null
	 */
	public static RightsType fromKey(String key) {
		// Scans every constant in turn, so a null or unknown key matches none and the result is
		// null.
		for (RightsType type : values()) {
			if (type.key.equals(key)) {
				return type;
			}
		}
		return null;
	}
}
