/*
 * Binds the same table and entity as BpmTaskSignDao, adding nothing of its own. All queries and
 * updates come from the JdbcDao base.
 */
package com.lc.ibps.bpmn.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.JdbcDao;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskSignPo;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * <pre>
 * 描述：任务会签记录查询DAO
 * </pre>
 */
@Repository
public class BpmTaskSignQueryDao extends JdbcDao<BpmTaskSignPo> {

	public BpmTaskSignQueryDao(JdbcTemplate jdbcTemplate) {
		super(jdbcTemplate, "IBPS_BPM_TASK_SIGN", BpmTaskSignPo.class);
	}
}
