/*
 * Read operations: lookup by primary key, and a filtered, paged listing.
 */
package com.lc.ibps.base.framework.persistence.dao;

import com.lc.ibps.base.db.model.DefaultQueryFilter;

import java.util.List;

/**
 * 数据查询接口
 *
 */
public interface IQueryDao<PK, P> {

	P get(PK id);

	/**
	 * 按过滤条件和分页查询
	 * @param queryFilter
	 */
	List<P> query(DefaultQueryFilter queryFilter);
}
