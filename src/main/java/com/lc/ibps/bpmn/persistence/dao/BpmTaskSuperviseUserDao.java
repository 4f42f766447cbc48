/*
 * Maps BpmTaskSuperviseUserPo to IBPS_BPM_TASK_SUPERVISE_USER. All operations are inherited from
 * JdbcDao, and the constructor supplies only the table name and the entity class.
 */
package com.lc.ibps.bpmn.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.JdbcDao;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskSuperviseUserPo;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * <pre>
 * 描述：任务督办人员DAO
 * </pre>
 */
@Repository
public class BpmTaskSuperviseUserDao extends JdbcDao<BpmTaskSuperviseUserPo> {

	public BpmTaskSuperviseUserDao(JdbcTemplate jdbcTemplate) {
		super(jdbcTemplate, "IBPS_BPM_TASK_SUPERVISE_USER", BpmTaskSuperviseUserPo.class);
	}
}
