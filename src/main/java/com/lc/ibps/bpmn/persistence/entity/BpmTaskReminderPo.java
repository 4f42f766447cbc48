/*
 * Holds the configuration of one task reminder, with a String id from AbstractPo. It ties the
 * reminder to a definition and node, then to a related node, event and time type. It also holds a
 * cron expression and a script, timing numbers (start, interval, send count, due time and due
 * action), two message bodies each paired with a type string, and an optional nested supervise
 * object. None of the values is checked or converted: each setter stores its argument as given,
 * and nothing here interprets the cron text, the script or the time units.
 */
package com.lc.ibps.bpmn.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * <pre>
 * 描述：任务催办对象
 * </pre>
 */
public class BpmTaskReminderPo extends AbstractPo<String> {

	protected String name;
	protected String procDefId;
	protected String nodeId;
	protected String relNodeId;
	protected String relNodeEvent;
	protected String relTimeType;
	protected String cronExpression;
	protected String callScript;
	protected Integer startTime;
	protected Integer interval;
	/**
	 * A Short here, while BpmTaskSupervisePo keeps sendTimes as an Integer behind a Long setter.
	 * Copying from this object to that one therefore needs a widening step: for example, Short 3
	 * becomes setSendTimes(3L), which stores Integer 3.
	 */
	protected Short sendTimes;
	protected Integer dueTime;
	protected String dueAction;
	/**
	 * The two message fields pair up: msgTypeHtml goes with html, and msgTypePt goes with
	 * plainText. Each pair is set independently, so one may be filled while the other stays null.
	 */
	protected String msgTypeHtml;
	protected String html;
	protected String msgTypePt;
	protected String plainText;
	/**
	 * Null until set. setSupervise does not fill the supervise object's reminderId, so linking the
	 * two objects in both directions is left to the caller.
	 */
	protected BpmTaskSupervisePo supervise;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProcDefId() {
		return procDefId;
	}

	public void setProcDefId(String procDefId) {
		this.procDefId = procDefId;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getRelNodeId() {
		return relNodeId;
	}

	public void setRelNodeId(String relNodeId) {
		this.relNodeId = relNodeId;
	}

	public String getRelNodeEvent() {
		return relNodeEvent;
	}

	public void setRelNodeEvent(String relNodeEvent) {
		this.relNodeEvent = relNodeEvent;
	}

	public String getRelTimeType() {
		return relTimeType;
	}

	public void setRelTimeType(String relTimeType) {
		this.relTimeType = relTimeType;
	}

	public String getCronExpression() {
		return cronExpression;
	}

	public void setCronExpression(String cronExpression) {
		this.cronExpression = cronExpression;
	}

	public String getCallScript() {
		return callScript;
	}

	public void setCallScript(String callScript) {
		this.callScript = callScript;
	}

	public Integer getStartTime() {
		return startTime;
	}

	public void setStartTime(Integer startTime) {
		this.startTime = startTime;
	}

	public Integer getInterval() {
		return interval;
	}

	public void setInterval(Integer interval) {
		this.interval = interval;
	}

	public Short getSendTimes() {
		return sendTimes;
	}

	public void setSendTimes(Short sendTimes) {
		this.sendTimes = sendTimes;
	}

	public Integer getDueTime() {
		return dueTime;
	}

	public void setDueTime(Integer dueTime) {
		this.dueTime = dueTime;
	}

	public String getDueAction() {
		return dueAction;
	}

	public void setDueAction(String dueAction) {
		this.dueAction = dueAction;
	}

	public String getMsgTypeHtml() {
		return msgTypeHtml;
	}

	public void setMsgTypeHtml(String msgTypeHtml) {
		this.msgTypeHtml = msgTypeHtml;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public String getMsgTypePt() {
		return msgTypePt;
	}

	public void setMsgTypePt(String msgTypePt) {
		this.msgTypePt = msgTypePt;
	}

	public String getPlainText() {
		return plainText;
	}

	public void setPlainText(String plainText) {
		this.plainText = plainText;
	}

	public BpmTaskSupervisePo getSupervise() {
		return supervise;
	}

	public void setSupervise(BpmTaskSupervisePo supervise) {
		this.supervise = supervise;
	}
}
