/*
 * Query operators; each constant holds the SQL text JdbcDao places between a column and its
 * placeholder.
 */
package com.lc.ibps.api.base.query;

/**
 * 查询操作符
 *
 */
public enum QueryOP {
	EQUAL("=");

	private final String op;

	QueryOP(String op) {
		this.op = op;
	}

	/**
	 * SQL中的操作符
	 */
	public String op() {
		return op;
	}
}
