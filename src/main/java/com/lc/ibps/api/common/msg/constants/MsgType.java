/*
 * Message channel types, each mapped to the lowercase string key that key() returns.
 */
package com.lc.ibps.api.common.msg.constants;

/**
 * 消息类型
 *
 */
public enum MsgType {
	INNER("inner"),
	MAIL("mail"),
	SMS("sms"),
	WECHAT("wechat");

	private final String value;

	MsgType(String value) {
		this.value = value;
	}

	public String key() {
		return value;
	}
}
