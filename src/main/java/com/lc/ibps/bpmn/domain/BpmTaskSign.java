/*
 * Domain model for countersign vote records of tasks: each method loads a record through the
 * repository, changes one group of fields and saves it by setData followed by update(), or deletes
 * matching records one id at a time. vote alone reads its input from the current data, so callers
 * must first call setData with a record carrying instance, node, index, batch and vote result; the
 * loaded record then replaces that input. Privilege values build up as a comma-separated list.
 */
package com.lc.ibps.bpmn.domain;

import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.bpmn.persistence.dao.BpmTaskSignDao;
import com.lc.ibps.bpmn.persistence.dao.BpmTaskSignQueryDao;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskSignPo;
import com.lc.ibps.bpmn.repository.BpmTaskSignRepository;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.transaction.annotation.Transactional;

/**
 * 任务会签记录领域模型
 *
 */
@Transactional
@Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class BpmTaskSign  extends AbstractDomain<String, BpmTaskSignPo>{
	@Resource
	private BpmTaskSignDao bpmTaskSignDao;

	@Resource
	private BpmTaskSignRepository bpmTaskSignRepository;

	@Resource
	private BpmTaskSignQueryDao bpmTaskSignQueryDao;

	@Override
	protected void init() {
	}

	@Override
	protected IDao<String, BpmTaskSignPo> getInternalDao() {
		return bpmTaskSignDao;
	}

	@Override
	protected IQueryDao<String, BpmTaskSignPo> getInternalQueryDao() {
		return this.bpmTaskSignQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.bpm.running";
	}

	/**
	 *	根据实例Id、节点Id删除
	 * @param instId
	 * @param nodeId
	 */
	public void delByInstNode(String instId, String nodeId) {
		// Null is passed as the third lookup argument, and every record returned for the instance
		// and node is deleted by its id.
		List<BpmTaskSignPo> list = bpmTaskSignRepository.getVoteByInstNode(instId, nodeId, null);
		for (BpmTaskSignPo po : list) {
			delete(po.getId());
		}
	}

	/**
	 *	根据实例ID集合删除
	 * @param instList
	 */
	public void delByInst(List<String> instList) {
		// One query covers all instance ids; the records found are then deleted one at a time.
		List<BpmTaskSignPo> list = bpmTaskSignRepository.findByInstId(instList);
		for (BpmTaskSignPo po : list) {
			delete(po.getId());
		}

	}

	/**
	 *	投票
	 * @param curUser
	 */
	public void vote(String curUser) {
		String instId = getData().getInstId();
		String nodeId = getData().getNodeId();
		String taskId = getData().getTaskId();
		Integer index = getData().getIndex();
		String actionName = getData().getVoteResult();
		// The stored record is found by instance, node, index and batch and must exist. Only its
		// vote result, voter, task id and vote time change, and a null curUser is stored as "-1".
		BpmTaskSignPo signData = bpmTaskSignRepository.getByInstNodeIdx(instId, nodeId, index, getData().getBatch());
		// 投票结果
		signData.setVoteResult(actionName);
		// 投票人
		signData.setVoteId(curUser != null ? curUser : "-1");
		// 任务Id
		signData.setTaskId(taskId);
		// 投票时间
		signData.setVoteTime(new Date());
		setData(signData);
		this.update();
	}


	/**
	 *	设置顺序会签任务Id
	 * @param batch
	 * @param idx
	 * @param taskId
	 */
	public void setSequentialTaskId(String batch, Integer idx, String taskId){
		// The record for this batch and index must exist; only its task id is replaced before
		// saving.
		BpmTaskSignPo signData = bpmTaskSignRepository.getByBatchIdx(batch, idx);
		signData.setTaskId(taskId);
		this.setData(signData);
		this.update();
	}

	/**
	 *	根据任务ID删除
	 * @param taskId
	 */
	public void delByTask(String taskId) {
		List<BpmTaskSignPo> list = bpmTaskSignRepository.findByTaskId(taskId);
		for (BpmTaskSignPo po : list) {
			delete(po.getId());
		}
	}

	/**
	 *	设置会签结果
	 * @param loopCounter
	 * @param taskId
	 * @param signResult
	 */
	public void setSignResult(String taskId, Integer loopCounter, String signResult){
		// The record for this task and loop counter must exist; only its sign result changes.
		BpmTaskSignPo signData = bpmTaskSignRepository.getByTaskId(taskId, loopCounter);
		// 设置会签结果
		signData.setSignResult(signResult);
		this.setData(signData);
		this.update();
	}

	/**
	 * 添加执行人Id
	 * @param privilege
	 * @param loopCounter
	 * @param taskId
	 */
	public void setPrivilege(String taskId, Integer loopCounter, String privilege) {
		// Appends rather than replaces: stored "u1" plus privilege "u2" becomes "u1,u2", and an
		// empty value becomes just "u2". Duplicates are not filtered, so adding "u1" again gives
		// "u1,u2,u1".
		BpmTaskSignPo signData = bpmTaskSignRepository.getByTaskId(taskId, loopCounter);
		// 权限
		if (BeanUtils.isEmpty(signData.getPrivilege())) {
			signData.setPrivilege(privilege);
		} else {
			signData.setPrivilege(signData.getPrivilege() + "," + privilege);
		}
		this.setData(signData);
		this.update();
	}

	/**
	 * 添加执行人Id
	 * @param privilege
	 * @param isSuper
	 * @param taskId
	 * @param uid
	 */
	public void setPrivilege(String taskId, String privilege, Boolean isSuper, String uid) {
		// Here the record is looked up by task and uid. isSuper is unboxed and must not be null.
		// With isSuper true and no record the call returns without saving; with isSuper false a
		// record must exist.
		BpmTaskSignPo signData = bpmTaskSignRepository.getByTaskId(taskId, uid);
		// 超级权限且无会签数据时直接返回
		if (isSuper && BeanUtils.isEmpty(signData)){
			return;
		}
		// 权限
		if (BeanUtils.isEmpty(signData.getPrivilege())) {
			signData.setPrivilege(privilege);
		} else {
			signData.setPrivilege(signData.getPrivilege() + "," + privilege);
		}
		this.setData(signData);
		this.update();
	}


	/**
	 * 添加执行人Id
	 * @param privilege
	 * @param bpmTaskSignPo
	 */
	public void setPrivilege(BpmTaskSignPo bpmTaskSignPo, String privilege) {
		// 权限
		if (BeanUtils.isEmpty(bpmTaskSignPo.getPrivilege())) {
			// No lookup happens: the caller's own object is changed and becomes the current data
			// that update() saves.
			bpmTaskSignPo.setPrivilege(privilege);
		} else {
			bpmTaskSignPo.setPrivilege(bpmTaskSignPo.getPrivilege() + "," + privilege);
		}
		setData(bpmTaskSignPo);
		this.update();
	}
}
