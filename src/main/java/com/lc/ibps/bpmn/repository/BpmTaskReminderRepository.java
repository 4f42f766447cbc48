/*
 * Loads the reminder settings of one process node and gives each its supervise entry and that
 * entry's supervising parties, so callers get the whole tree in one call. Reminders and supervises
 * are read through two JdbcDaos that share the injected JdbcTemplate, and users come through
 * BpmTaskSuperviseUserRepository.
 */
package com.lc.ibps.bpmn.repository;

import com.lc.ibps.base.framework.persistence.dao.JdbcDao;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskReminderPo;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskSupervisePo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * <pre>
 * 描述：任务催办仓库
 * </pre>
 */
@Repository
public class BpmTaskReminderRepository {

	private final JdbcDao<BpmTaskReminderPo> bpmTaskReminderDao;

	private final JdbcDao<BpmTaskSupervisePo> bpmTaskSuperviseDao;

	@Resource
	private BpmTaskSuperviseUserRepository bpmTaskSuperviseUserRepository;

	public BpmTaskReminderRepository(JdbcTemplate jdbcTemplate) {
		bpmTaskReminderDao = new JdbcDao<BpmTaskReminderPo>(jdbcTemplate, "IBPS_BPM_TASK_REMINDER", BpmTaskReminderPo.class);
		bpmTaskSuperviseDao = new JdbcDao<BpmTaskSupervisePo>(jdbcTemplate, "IBPS_BPM_TASK_SUPERVISE", BpmTaskSupervisePo.class);
	}

	/**
	 * 流程节点的催办，各带其督办和督办人员
	 */
	public List<BpmTaskReminderPo> findByDefIdAndNodeId(String procDefId, String nodeId) {
		List<BpmTaskReminderPo> reminders = bpmTaskReminderDao.findBy("PROC_DEF_ID_ = ? AND NODE_ID_ = ?", procDefId, nodeId);
		for (BpmTaskReminderPo reminder : reminders) {
			// One supervise per reminder, found by the reminder's id; the loop issues one query
			// per reminder plus one per supervise found.
			BpmTaskSupervisePo supervise = bpmTaskSuperviseDao.getBy("REMINDER_ID_ = ?", reminder.getId());
			// A reminder without a supervise skips the user query and keeps a null supervise.
			if (supervise != null) {
				supervise.setBpmTaskSuperviseUserList(bpmTaskSuperviseUserRepository.findBySuperviseId(supervise.getId()));
			}
			reminder.setSupervise(supervise);
		}
		return reminders;
	}
}
