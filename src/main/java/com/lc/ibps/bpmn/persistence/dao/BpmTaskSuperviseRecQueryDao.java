/*
 * Binds the same table and entity as BpmTaskSuperviseRecDao and declares no methods of its own, so
 * everything it does comes from the JdbcDao base.
 */
package com.lc.ibps.bpmn.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.JdbcDao;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskSuperviseRecPo;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * <pre>
 * 描述：任务督办记录查询DAO
 * </pre>
 */
@Repository
public class BpmTaskSuperviseRecQueryDao extends JdbcDao<BpmTaskSuperviseRecPo> {

	public BpmTaskSuperviseRecQueryDao(JdbcTemplate jdbcTemplate) {
		super(jdbcTemplate, "IBPS_BPM_TASK_SUPERVISE_REC", BpmTaskSuperviseRecPo.class);
	}
}
