/*
 * Collects filter conditions and paging for IQueryDao.query; JdbcDao turns each field into an AND
 * clause and the page into LIMIT and OFFSET.
 */
package com.lc.ibps.base.db.model;

import com.lc.ibps.api.base.query.QueryOP;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 描述：查询过滤器，默认分页（第1页，每页20条），分页为null时不分页
 * </pre>
 */
public class DefaultQueryFilter {

	/**
	 * Page numbers start at 1; JdbcDao computes the offset as (pageNo - 1) * pageSize, so page 3
	 * at 20 rows skips 40 rows.
	 */
	private Page page = new Page(1, 20);

	/**
	 * Conditions keep insertion order and duplicates; JdbcDao inserts the name into the SQL as
	 * written and binds only the value.
	 */
	private final List<QueryField> fields = new ArrayList<QueryField>();

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}

	public List<QueryField> getFields() {
		return fields;
	}

	/**
	 * 添加过滤条件
	 * @param name 列名
	 * @param value
	 * @param op
	 */
	public void addFilter(String name, Object value, QueryOP op) {
		fields.add(new QueryField(name, value, op));
	}

	public static class Page {
		private final int pageNo;
		private final int pageSize;

		public Page(int pageNo, int pageSize) {
			this.pageNo = pageNo;
			this.pageSize = pageSize;
		}

		public int getPageNo() {
			return pageNo;
		}

		public int getPageSize() {
			return pageSize;
		}
	}

	public static class QueryField {
		private final String name;
		private final Object value;
		private final QueryOP op;

		public QueryField(String name, Object value, QueryOP op) {
			this.name = name;
			this.value = value;
			this.op = op;
		}

		public String getName() {
			return name;
		}

		public Object getValue() {
			return value;
		}

		public QueryOP getOp() {
			return op;
		}
	}
}
