/*
 * Finds process instances in IBPS_BPM_INST by their engine instance id through a JdbcDao.
 */
package com.lc.ibps.bpmn.api.service;

import com.lc.ibps.base.framework.persistence.dao.JdbcDao;
import com.lc.ibps.bpmn.api.model.inst.IBpmProcInst;
import com.lc.ibps.bpmn.persistence.entity.BpmProcInstPo;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * <pre>
 * 描述：流程实例服务
 * </pre>
 */
@Service
public class BpmProcInstService {

	private final JdbcDao<BpmProcInstPo> bpmProcInstDao;

	public BpmProcInstService(JdbcTemplate jdbcTemplate) {
		// The DAO maps columns of IBPS_BPM_INST to BpmProcInstPo properties whose names match
		// after case and underscores are ignored.
		bpmProcInstDao = new JdbcDao<BpmProcInstPo>(jdbcTemplate, "IBPS_BPM_INST", BpmProcInstPo.class);
	}

	/**
	 * BPMN引擎实例对应的流程实例，没有时为null
	 * @param bpmnInstId
	 */
	public IBpmProcInst getProcInstByBpmnInst(String bpmnInstId) {
		// Returns the first matching row or null, typed as IBpmProcInst.
		return bpmProcInstDao.getBy("BPMN_INST_ID_ = ?", bpmnInstId);
	}
}
