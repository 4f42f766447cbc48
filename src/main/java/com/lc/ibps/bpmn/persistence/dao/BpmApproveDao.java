/*
 * Stores approval records in IBPS_BPM_APPROVE through the inherited JdbcDao base, and adds one
 * operation that moves an instance's records into IBPS_BPM_APPROVE_HIS.
 */
package com.lc.ibps.bpmn.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.JdbcDao;
import com.lc.ibps.bpmn.persistence.entity.BpmApprovePo;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * <pre>
 * 描述：审批记录DAO
 * </pre>
 */
@Repository
public class BpmApproveDao extends JdbcDao<BpmApprovePo> {

	public BpmApproveDao(JdbcTemplate jdbcTemplate) {
		super(jdbcTemplate, "IBPS_BPM_APPROVE", BpmApprovePo.class);
	}

	/**
	 * 归档历史：把实例的审批记录移到历史表
	 * @param instId
	 */
	public void archiveHistory(String instId) {
		// The copy must run before the delete, or the rows are lost. SELECT * requires the history
		// table to have the same columns in the same order. The two updates are atomic only if the
		// caller runs them in one transaction.
		jdbcTemplate.update("INSERT INTO IBPS_BPM_APPROVE_HIS SELECT * FROM IBPS_BPM_APPROVE WHERE PROC_INST_ID_ = ?", instId);
		jdbcTemplate.update("DELETE FROM IBPS_BPM_APPROVE WHERE PROC_INST_ID_ = ?", instId);
	}
}
