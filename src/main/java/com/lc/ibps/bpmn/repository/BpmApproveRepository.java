/*
 * Reads approval records through BpmApproveQueryDao, either with a generic query filter or by
 * instance and node narrowed by status or by task.
 */
package com.lc.ibps.bpmn.repository;

import com.lc.ibps.base.db.model.DefaultQueryFilter;
import com.lc.ibps.bpmn.persistence.dao.BpmApproveQueryDao;
import com.lc.ibps.bpmn.persistence.entity.BpmApprovePo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

/**
 * <pre>
 * 描述：审批记录仓库
 * </pre>
 */
@Repository
public class BpmApproveRepository {
	@Resource
	private BpmApproveQueryDao bpmApproveQueryDao;

	/**
	 * Passes the filter to the DAO unchanged, so any conditions, paging or sorting come from the
	 * caller.
	 */
	public List<BpmApprovePo> query(DefaultQueryFilter queryFilter) {
		return bpmApproveQueryDao.query(queryFilter);
	}

	/**
	 * 实例和节点下某状态的记录
	 */
	public List<BpmApprovePo> findByInstNodeId(String procInstId, String nodeId, String status) {
		// The three arguments bind to the placeholders in the order written, so they must be
		// passed as instance, node, status.
		return bpmApproveQueryDao.findBy("PROC_INST_ID_ = ? AND NODE_ID_ = ? AND STATUS_ = ?", procInstId, nodeId, status);
	}

	/**
	 * 实例、节点和任务的记录
	 */
	public BpmApprovePo getByInstNodeId(String procInstId, String nodeId, String taskId) {
		// Same instance and node filter as findByInstNodeId, but keyed on the task instead of the
		// status, and it returns one record.
		return bpmApproveQueryDao.getBy("PROC_INST_ID_ = ? AND NODE_ID_ = ? AND TASK_ID_ = ?", procInstId, nodeId, taskId);
	}
}
