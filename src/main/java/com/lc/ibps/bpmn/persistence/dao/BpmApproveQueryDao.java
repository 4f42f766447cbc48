/*
 * Binds the same table and entity as BpmApproveDao but without the archive method. All of its
 * behaviour comes from the JdbcDao base.
 */
package com.lc.ibps.bpmn.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.JdbcDao;
import com.lc.ibps.bpmn.persistence.entity.BpmApprovePo;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * <pre>
 * 描述：审批记录查询DAO
 * </pre>
 */
@Repository
public class BpmApproveQueryDao extends JdbcDao<BpmApprovePo> {

	public BpmApproveQueryDao(JdbcTemplate jdbcTemplate) {
		super(jdbcTemplate, "IBPS_BPM_APPROVE", BpmApprovePo.class);
	}
}
