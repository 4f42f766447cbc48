/*
 * Reads the records of reminders sent for a task from IBPS_BPM_TASK_REMINDER_REC, through a
 * JdbcDao built on the injected JdbcTemplate.
 */
package com.lc.ibps.bpmn.repository;

import com.lc.ibps.base.framework.persistence.dao.JdbcDao;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskReminderRecPo;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * <pre>
 * 描述：任务催办记录仓库
 * </pre>
 */
@Repository
public class BpmTaskReminderRecRepository {

	private final JdbcDao<BpmTaskReminderRecPo> bpmTaskReminderRecDao;

	public BpmTaskReminderRecRepository(JdbcTemplate jdbcTemplate) {
		bpmTaskReminderRecDao = new JdbcDao<BpmTaskReminderRecPo>(jdbcTemplate, "IBPS_BPM_TASK_REMINDER_REC", BpmTaskReminderRecPo.class);
	}

	/**
	 * 任务的催办记录，最早的在前
	 */
	public List<BpmTaskReminderRecPo> findByTaskId(String taskId) {
		// The ORDER BY rides inside the where fragment, so the list comes back ascending by
		// REMIND_TIME_.
		return bpmTaskReminderRecDao.findBy("TASK_ID_ = ? ORDER BY REMIND_TIME_", taskId);
	}
}
