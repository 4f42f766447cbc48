package com.lc.ibps.bpmn.repository;

import com.lc.ibps.base.framework.persistence.dao.JdbcDao;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskPo;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * <pre>
 * 描述：任务仓库
 * </pre>
 */
@Repository
public class BpmTaskRepository {

	private final JdbcDao<BpmTaskPo> bpmTaskDao;

	public BpmTaskRepository(JdbcTemplate jdbcTemplate) {
		bpmTaskDao = new JdbcDao<BpmTaskPo>(jdbcTemplate, "IBPS_BPM_TASKS", BpmTaskPo.class);
	}

	/**
	 * 所在流程节点配置了催办的任务
	 */
	public List<BpmTaskPo> findReminderTask() {
		// Correlated EXISTS: a task qualifies when some reminder row shares both its PROC_DEF_ID_
		// and its NODE_ID_. Each task comes back at most once however many reminders match, so two
		// reminders on def1/n1 still return each def1/n1 task once. The outer table is named in
		// full because the fragment gives it no alias.
		return bpmTaskDao.findBy("EXISTS (SELECT 1 FROM IBPS_BPM_TASK_REMINDER R"
				+ " WHERE R.PROC_DEF_ID_ = IBPS_BPM_TASKS.PROC_DEF_ID_ AND R.NODE_ID_ = IBPS_BPM_TASKS.NODE_ID_)");
	}
}
