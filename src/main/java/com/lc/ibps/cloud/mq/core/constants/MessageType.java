/*
 * Message channels, each carrying the lower-case string that value() returns and ContentType
 * compares against.
 */
package com.lc.ibps.cloud.mq.core.constants;

/**
 * 消息队列的消息类型
 *
 */
public enum MessageType {
	INNER("inner"),
	MAIL("mail"),
	SMS("sms"),
	WECHAT("wechat");

	private final String value;

	MessageType(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}
}
