/*
 * Domain model for task supervision records. Its one task-specific method, delExpired, asks the
 * repository for expired records and deletes each by id. The DAOs returned below give the shared
 * base class its write and query access. The bean is a prototype-scoped transactional service with
 * its own cache name.
 */
package com.lc.ibps.bpmn.domain;

import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.bpmn.persistence.dao.BpmTaskSuperviseRecDao;
import com.lc.ibps.bpmn.persistence.dao.BpmTaskSuperviseRecQueryDao;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskSuperviseRecPo;
import com.lc.ibps.bpmn.repository.BpmTaskSuperviseRecRepository;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *
 *
 * <pre>
 * 描述：任务督办数据模型
 * </pre>
 */
@Service
@Transactional
@Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class BpmTaskSuperviseRec extends AbstractDomain<String, BpmTaskSuperviseRecPo>{
	@Resource
	private BpmTaskSuperviseRecDao bpmTaskSuperviseRecDao;
	@Resource
	private BpmTaskSuperviseRecQueryDao bpmTaskSuperviseRecQueryDao;
	@Resource
	private BpmTaskSuperviseRecRepository bpmTaskSuperviseRecRepository;



	@Override
	protected void init() {

	}

	@Override
	protected IQueryDao<String, BpmTaskSuperviseRecPo> getInternalQueryDao() {
		return bpmTaskSuperviseRecQueryDao;
	}



	@Override
	protected IDao<String, BpmTaskSuperviseRecPo> getInternalDao() {
		return bpmTaskSuperviseRecDao;
	}

	@Override
	public String getInternalCacheName() {
		// Uses its own cache name, not the one shared by the approval and countersign models.
		return "bpmTaskSuperviseRec";
	}

	/**
	 * 删除过期数据
	 */
	public void delExpired() {
		// Which records count as expired is decided by the repository query; an empty result
		// deletes nothing, and each record is deleted separately.
		List<BpmTaskSuperviseRecPo> list = bpmTaskSuperviseRecRepository.findExpired();
		for (BpmTaskSuperviseRecPo po : list) {
			delete(po.getId());
		}
	}

}
