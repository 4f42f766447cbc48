/*
 * Reads supervision records through BpmTaskSuperviseRecQueryDao. It finds records whose task has
 * ended, counts records by task, type and user, and fetches a user's latest one. It also wraps
 * records in BpmTaskSuperviseRec domain objects taken from the application context.
 */
package com.lc.ibps.bpmn.repository;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.bpmn.domain.BpmTaskSuperviseRec;
import com.lc.ibps.bpmn.persistence.dao.BpmTaskSuperviseRecQueryDao;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskSuperviseRecPo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

/**
 * <pre>
 * 描述：任务督办记录仓库
 * </pre>
 */
@Repository
public class BpmTaskSuperviseRecRepository {
	@Resource
	private BpmTaskSuperviseRecQueryDao bpmTaskSuperviseRecQueryDao;

	public BpmTaskSuperviseRec newInstance() {
		// Fetched from the application context, not constructed, so the domain object comes as the
		// container provides it.
		return AppUtil.getBean(BpmTaskSuperviseRec.class);
	}

	public BpmTaskSuperviseRec newInstance(BpmTaskSuperviseRecPo po) {
		BpmTaskSuperviseRec domain = newInstance();
		// Binds the given record as the domain object's data before handing it back.
		domain.setData(po);
		return domain;
	}

	/**
	 * 任务已结束（不在任务表中）的督办记录
	 */
	public List<BpmTaskSuperviseRecPo> findExpired() {
		// A record counts as expired once its task id is no longer among the ids in
		// IBPS_BPM_TASKS.
		return bpmTaskSuperviseRecQueryDao.findBy("TASK_ID_ NOT IN (SELECT ID_ FROM IBPS_BPM_TASKS)");
	}

	public int getAmountByUserTaskId(String taskId, String userId, Short type) {
		// Counts one user's records of one type on a task; type is passed as Short while the
		// entity holds it as Long.
		return bpmTaskSuperviseRecQueryDao.count("TASK_ID_ = ? AND USER_ID_ = ? AND TYPE_ = ?", taskId, userId, type);
	}

	public int getAmountByTaskId(String taskId, Short type) {
		return bpmTaskSuperviseRecQueryDao.count("TASK_ID_ = ? AND TYPE_ = ?", taskId, type);
	}

	/**
	 * 用户在任务上最近的督办记录
	 */
	public BpmTaskSuperviseRecPo getLastSuperviseRec(String taskId, String userId) {
		// Sorted newest first, so the latest SUPERVISE_TIME_ heads the result.
		return bpmTaskSuperviseRecQueryDao.getBy("TASK_ID_ = ? AND USER_ID_ = ? ORDER BY SUPERVISE_TIME_ DESC", taskId, userId);
	}
}
