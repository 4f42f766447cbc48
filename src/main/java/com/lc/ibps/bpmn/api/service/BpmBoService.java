/*
 * Loads a process instance's business-object fields from IBPS_BO_DATA, one row per field, into a
 * DataObjectModel.
 */
package com.lc.ibps.bpmn.api.service;

import com.lc.ibps.base.bo.model.DataObjectModel;
import com.lc.ibps.bpmn.api.model.inst.IBpmProcInst;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * <pre>
 * 描述：流程业务对象服务
 * </pre>
 */
@Service
public class BpmBoService {
	@Resource
	private JdbcTemplate jdbcTemplate;

	/**
	 * 流程实例的业务对象（编码和字段值），没有时为null
	 * @param inst
	 */
	public DataObjectModel getDataObjectModelByInst(IBpmProcInst inst) {
		// Keeps fields in result order; a field that appears in several rows keeps the last value
		// read.
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		jdbcTemplate.query("SELECT FIELD_, VALUE_ FROM IBPS_BO_DATA WHERE BO_CODE_ = ? AND BIZ_KEY_ = ?",
				rs -> {
					// Values are read as strings whatever the column type is.
					data.put(rs.getString(1), rs.getString(2));
				}, inst.getBoCode(), inst.getBizKey());
		// No rows gives null instead of an empty model.
		return data.isEmpty() ? null : new DataObjectModel(inst.getBoCode(), data);
	}
}
