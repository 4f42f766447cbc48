/*
 * Domain model for approval history records: it finds records through the repository, changes
 * their status, completion time, auditor or opinion, and saves each by handing it to setData and
 * then calling update(), or removes them one id at a time with delete. The bean is
 * prototype-scoped and every update goes through setData, so an instance keeps the record it last
 * saved as its current data. It returns the same cache name as BpmTaskSign.
 */
package com.lc.ibps.bpmn.domain;

import cn.hutool.core.date.SystemClock;

import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.db.model.DefaultQueryFilter;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.bpmn.api.constant.NodeStatus;
import com.lc.ibps.bpmn.api.model.vo.ApprovalVo;
import com.lc.ibps.bpmn.persistence.dao.BpmApproveDao;
import com.lc.ibps.bpmn.persistence.dao.BpmApproveQueryDao;
import com.lc.ibps.bpmn.persistence.entity.BpmApprovePo;
import com.lc.ibps.bpmn.repository.BpmApproveRepository;

import java.sql.Timestamp;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.transaction.annotation.Transactional;

/**
 * 执行历史领域模型
 *
 */
@Transactional
@Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class BpmApprove extends AbstractDomain<String, BpmApprovePo>{
	@Resource
	private BpmApproveDao bpmApproveDao;
	@Resource
	private BpmApproveQueryDao bpmApproveQueryDao;

	@Resource
	private BpmApproveRepository bpmApproveRepository;

	@Override
	protected void init() {

	}

	@Override
	protected IDao<String, BpmApprovePo> getInternalDao() {
		return bpmApproveDao;
	}

	@Override
	protected IQueryDao<String, BpmApprovePo> getInternalQueryDao() {
		return this.bpmApproveQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.bpm.running";
	}

	/**
	 * 归档历史
	 *
	 * @param instId
	 */
	public void archiveHistory(String instId){
		bpmApproveDao.archiveHistory(instId);
	}

	/**
	 *  根据实例Id删除信息
	 * @param instId
	 */
	public void delByInstId(String instId) {
		DefaultQueryFilter queryFilter = new DefaultQueryFilter();
		// The page is cleared so the query is not paged and every history record of the instance
		// comes back for deletion.
		queryFilter.setPage(null);
		queryFilter.addFilter("PROC_INST_ID_", instId, QueryOP.EQUAL);
		List<BpmApprovePo> list = bpmApproveRepository.query(queryFilter);
		for (BpmApprovePo po : list) {
			delete(po.getId());
		}
	}

	/**
	 *	根据实例Id集合删除信息
	 * @param instList
	 */
	public void delByInstList(List<String> instList) {
		// Runs one query, plus one delete per record found, for each instance id, so three ids
		// mean three queries; a null list throws NullPointerException.
		for (String instId : instList) {
			delByInstId(instId);
		}
	}

	/**
	 *	根据实例id和节点id找出状态为等待处理的、并更新
	 */
	public void updStatusByWait(String procInstId, String nodeId, String status, String auditor) {
		List<BpmApprovePo> list = bpmApproveRepository.findByInstNodeId(procInstId, nodeId, NodeStatus.PENDING.getKey());
		for (BpmApprovePo po : list) {
			// Only records still PENDING for this instance and node reach this loop. Each gets the
			// same new status and the current time, and the auditor is replaced only when
			// non-empty, so a blank auditor keeps the stored one.
			po.setStatus(status);
			// 当前时间
			po.setCompleteTime(new Timestamp(SystemClock.now()));
			// 修改人
			if (BeanUtils.isNotEmpty(auditor)) {
				po.setAuditor(auditor);
			}
			// setData comes before update() so that the record just changed is the one saved; each
			// record in the list is saved separately.
			setData(po);
			this.update();
		}
	}

	/**
	 *	根据实例id和节点id找出状态为等待处理的、并更新
	 */
	public void updStatusByWait(String procInstId, String nodeId, String status, String auditor, String reason) {
		// Same as the four-argument version, except that the reason is also written as the
		// opinion, but only when non-empty, so a blank reason leaves the stored opinion.
		List<BpmApprovePo> list = bpmApproveRepository.findByInstNodeId(procInstId, nodeId, NodeStatus.PENDING.getKey());
		for (BpmApprovePo po : list) {
			po.setStatus(status);
			// 当前时间
			po.setCompleteTime(new Timestamp(SystemClock.now()));
			// 修改人
			if (BeanUtils.isNotEmpty(auditor)) {
				po.setAuditor(auditor);
			}
			// 更新理由
			if (BeanUtils.isNotEmpty(reason)) {
				po.setOpinion(reason);
			}
			setData(po);
			this.update();
		}
	}

	/**
	 * 根据ApprovalVo更新 execution
	 *
	 * @param vo
	 */
	public void updateByVo(ApprovalVo vo) {
		String instId = vo.getInstId();
		// The record is matched by instance, node and task id, and nothing is updated when none
		// exists. The new status is the key of the node status carried by the vo.
		BpmApprovePo po = bpmApproveRepository.getByInstNodeId(instId, vo.getNodeId(), vo.getTaskId());
		if (BeanUtils.isNotEmpty(po)) {
			po.setStatus(vo.getNodeStatus().getKey());
			setData(po);
			this.update();
		}
	}

}
