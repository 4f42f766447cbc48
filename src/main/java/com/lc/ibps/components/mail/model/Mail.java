/*
 * Carries one mail's subject, content, send date and recipients.
 */
package com.lc.ibps.components.mail.model;

import java.util.Date;

/**
 * <pre>
 * 描述：邮件
 * </pre>
 */
public class Mail {

	protected String subject;
	/**
	 * All recipients in one string, not a list; this class sets no separator.
	 */
	protected String receiverAddresses;
	protected String content;
	/**
	 * Left null until set; nothing here fills it in.
	 */
	protected Date sendDate;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getReceiverAddresses() {
		return receiverAddresses;
	}

	public void setReceiverAddresses(String receiverAddresses) {
		this.receiverAddresses = receiverAddresses;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getSendDate() {
		return sendDate;
	}

	public void setSendDate(Date sendDate) {
		this.sendDate = sendDate;
	}
}
