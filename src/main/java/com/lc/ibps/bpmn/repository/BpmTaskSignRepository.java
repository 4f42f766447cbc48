/*
 * Reads countersign records through BpmTaskSignQueryDao by instance and node, batch, index, task
 * or signer. It also reads them for a whole list of instances by building an IN clause.
 */
package com.lc.ibps.bpmn.repository;

import com.lc.ibps.bpmn.persistence.dao.BpmTaskSignQueryDao;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskSignPo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

/**
 * <pre>
 * 描述：任务会签记录仓库
 * </pre>
 */
@Repository
public class BpmTaskSignRepository {
	@Resource
	private BpmTaskSignQueryDao bpmTaskSignQueryDao;

	/**
	 * 实例和节点的会签记录，批次为null时不限批次
	 */
	public List<BpmTaskSignPo> getVoteByInstNode(String instId, String nodeId, String batch) {
		// A null batch widens the query to every batch of the node; any other value, empty string
		// included, is matched exactly.
		if (batch == null) {
			return bpmTaskSignQueryDao.findBy("INST_ID_ = ? AND NODE_ID_ = ?", instId, nodeId);
		}
		return bpmTaskSignQueryDao.findBy("INST_ID_ = ? AND NODE_ID_ = ? AND BATCH_ = ?", instId, nodeId, batch);
	}

	public List<BpmTaskSignPo> findByInstId(List<String> instList) {
		// An empty list returns a new empty list without touching the database, since IN () is not
		// valid SQL.
		if (instList.isEmpty()) {
			return new ArrayList<BpmTaskSignPo>();
		}
		// One placeholder per id: three ids give INST_ID_ IN (?, ?, ?), bound from the array in
		// list order.
		return bpmTaskSignQueryDao.findBy("INST_ID_ IN (" + String.join(", ", Collections.nCopies(instList.size(), "?")) + ")",
				instList.toArray());
	}

	public BpmTaskSignPo getByInstNodeIdx(String instId, String nodeId, Integer index, String batch) {
		return bpmTaskSignQueryDao.getBy("INST_ID_ = ? AND NODE_ID_ = ? AND INDEX_ = ? AND BATCH_ = ?", instId, nodeId, index, batch);
	}

	public BpmTaskSignPo getByBatchIdx(String batch, Integer index) {
		return bpmTaskSignQueryDao.getBy("BATCH_ = ? AND INDEX_ = ?", batch, index);
	}

	public List<BpmTaskSignPo> findByTaskId(String taskId) {
		return bpmTaskSignQueryDao.findBy("TASK_ID_ = ?", taskId);
	}

	/**
	 * 任务和循环序号（会签序号）的记录
	 */
	public BpmTaskSignPo getByTaskId(String taskId, Integer loopCounter) {
		// loopCounter is compared with INDEX_, the same column getByInstNodeIdx and getByBatchIdx
		// use.
		return bpmTaskSignQueryDao.getBy("TASK_ID_ = ? AND INDEX_ = ?", taskId, loopCounter);
	}

	/**
	 * 任务和会签人的记录
	 */
	public BpmTaskSignPo getByTaskId(String taskId, String uid) {
		// Told apart from the Integer overload only by the second argument's type, so passing a
		// bare null there needs a cast.
		return bpmTaskSignQueryDao.getBy("TASK_ID_ = ? AND QUALIFIED_ID_ = ?", taskId, uid);
	}
}
