/*
 * Content kinds of a queued message, with the kind each message type maps to.
 */
package com.lc.ibps.cloud.mq.core.constants;

/**
 * 消息内容类型
 *
 */
public enum ContentType {
	HTML,
	PLAIN;

	/**
	 * 消息类型的内容类型：内部消息和邮件为HTML，短信和微信为纯文本
	 * @param messageType
	 */
	public static ContentType getByMessageType(String messageType) {
		// The constants come first in equals, so a null or unknown type falls through to PLAIN.
		if (MessageType.INNER.value().equals(messageType) || MessageType.MAIL.value().equals(messageType)) {
			return HTML;
		}
		return PLAIN;
	}
}
