/*
 * Records one reminder event for a task: the task id and when it happened, with the row id from
 * AbstractPo. remindTime is kept by reference because the setter does not copy it.
 */
package com.lc.ibps.bpmn.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

import java.util.Date;

/**
 * <pre>
 * 描述：任务催办记录对象
 * </pre>
 */
public class BpmTaskReminderRecPo extends AbstractPo<String> {

	protected String taskId;
	protected Date remindTime;

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public Date getRemindTime() {
		return remindTime;
	}

	public void setRemindTime(Date remindTime) {
		this.remindTime = remindTime;
	}
}
