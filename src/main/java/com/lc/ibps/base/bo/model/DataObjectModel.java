/*
 * Pairs a business-object code with its field values so that callers can read a field by name.
 */
package com.lc.ibps.base.bo.model;

import java.util.Map;

/**
 * <pre>
 * 描述：业务对象数据：所属业务对象定义和字段值，脚本中可按字段名取值（order.amount）
 * </pre>
 */
public class DataObjectModel {

	private final BoDef boDef;

	/**
	 * The constructor stores the caller's map as given, so later changes to that map show through
	 * get.
	 */
	private final Map<String, Object> data;

	public DataObjectModel(String code, Map<String, Object> data) {
		this.boDef = new BoDef(code);
		this.data = data;
	}

	public BoDef getBoDef() {
		return boDef;
	}

	/**
	 * 字段值
	 * @param field
	 */
	public Object get(String field) {
		// Delegates to the map; with standard maps, an absent field reads as null.
		return data.get(field);
	}

	/**
	 * 业务对象定义
	 */
	public static class BoDef {
		private final String code;

		public BoDef(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}
}
