/*
 * Base persistent object holding a primary key of type PK that can be changed through setId.
 */
package com.lc.ibps.base.framework.persistence.entity;

/**
 * <pre>
 * 描述：持久化对象基类，主键存于列ID_
 * </pre>
 */
public abstract class AbstractPo<PK> {

	protected PK id;

	public PK getId() {
		return id;
	}

	public void setId(PK id) {
		this.id = id;
	}
}
