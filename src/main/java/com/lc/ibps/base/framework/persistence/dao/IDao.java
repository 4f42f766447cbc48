/*
 * Write operations on persistent objects keyed by a primary key.
 */
package com.lc.ibps.base.framework.persistence.dao;

/**
 * 数据写入接口
 *
 */
public interface IDao<PK, P> {

	void create(P po);

	void update(P po);

	void delete(PK id);
}
