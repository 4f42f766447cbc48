/*
 * Reads the supervising parties of one supervise entry by SUPERVISE_ID_; BpmTaskReminderRepository
 * calls it for every supervise it loads.
 */
package com.lc.ibps.bpmn.repository;

import com.lc.ibps.bpmn.persistence.dao.BpmTaskSuperviseUserQueryDao;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskSuperviseUserPo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

/**
 * <pre>
 * 描述：任务督办人员仓库
 * </pre>
 */
@Repository
public class BpmTaskSuperviseUserRepository {
	@Resource
	private BpmTaskSuperviseUserQueryDao bpmTaskSuperviseUserQueryDao;

	public List<BpmTaskSuperviseUserPo> findBySuperviseId(String superviseId) {
		return bpmTaskSuperviseUserQueryDao.findBy("SUPERVISE_ID_ = ?", superviseId);
	}
}
