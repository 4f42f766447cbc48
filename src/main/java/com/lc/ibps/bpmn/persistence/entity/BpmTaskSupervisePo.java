/*
 * Holds supervise settings that hang off a reminder: a reminderId, a name, a time type, cron and
 * script text, timing numbers, two message bodies with their type strings, a remind count, and the
 * list of supervising users. The four numeric timing setters take Long and narrow to Integer,
 * while their getters return Integer. Because the types differ, JavaBeans introspection does not
 * pair any of these getter/setter pairs, so values must be set by calling those setters directly
 * with Long arguments.
 */
package com.lc.ibps.bpmn.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

import java.util.List;

/**
 * <pre>
 * 描述：任务督办对象
 * </pre>
 */
public class BpmTaskSupervisePo extends AbstractPo<String> {

	protected String reminderId;
	protected String name;
	protected String relTimeType;
	protected String cronExpression;
	protected String callScript;
	protected Integer startTime;
	protected Integer interval;
	protected Integer sendTimes;
	protected Integer dueTime;
	protected String dueAction;
	protected String msgTypeHtml;
	protected String html;
	protected String msgTypePt;
	protected String plainText;
	protected Long triggerRemindCount;
	protected List<BpmTaskSuperviseUserPo> bpmTaskSuperviseUserList;

	public String getReminderId() {
		return reminderId;
	}

	public void setReminderId(String reminderId) {
		this.reminderId = reminderId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public void setStartTime(Long startTime) {
		// A null argument stays null. Otherwise intValue keeps only the low 32 bits, so
		// 4294967297L stores 1 and 3000000000L stores -1294967296. Callers should keep values
		// within the int range.
		this.startTime = startTime == null ? null : startTime.intValue();
	}

	public Integer getInterval() {
		return interval;
	}

	public void setInterval(Long interval) {
		// Same narrowing as setStartTime: null passes through unchanged, and a value outside the
		// int range wraps instead of failing.
		this.interval = interval == null ? null : interval.intValue();
	}

	public Integer getSendTimes() {
		return sendTimes;
	}

	public void setSendTimes(Long sendTimes) {
		// Narrowing from Long to Integer. BpmTaskReminderPo keeps this count as a Short, so a
		// value copied across is widened first, for example Short 5 becomes 5L and is stored as
		// Integer 5.
		this.sendTimes = sendTimes == null ? null : sendTimes.intValue();
	}

	public Integer getDueTime() {
		return dueTime;
	}

	public void setDueTime(Long dueTime) {
		// Same narrowing as the other timing setters: null stays null, and a value beyond the int
		// range wraps silently.
		this.dueTime = dueTime == null ? null : dueTime.intValue();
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

	public Long getTriggerRemindCount() {
		return triggerRemindCount;
	}

	/**
	 * Unlike the timing fields, this count keeps Long on both the getter and the setter, so no
	 * narrowing happens and bean tools see an ordinary property.
	 */
	public void setTriggerRemindCount(Long triggerRemindCount) {
		this.triggerRemindCount = triggerRemindCount;
	}

	public List<BpmTaskSuperviseUserPo> getBpmTaskSuperviseUserList() {
		return bpmTaskSuperviseUserList;
	}

	public void setBpmTaskSuperviseUserList(List<BpmTaskSuperviseUserPo> bpmTaskSuperviseUserList) {
		// The list is stored by reference and stays null until set, so callers must null-check it
		// before iterating.
		this.bpmTaskSuperviseUserList = bpmTaskSuperviseUserList;
	}
}
