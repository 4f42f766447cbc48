/*
 * Base for domain objects that hold one persistent object and create, update, save or delete it
 * through DAOs the subclass supplies; Spring calls init after injection through the PostConstruct
 * hook.
 */
package com.lc.ibps.base.framework.domain;

import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

import javax.annotation.PostConstruct;

/**
 * <pre>
 * 描述：领域模型基类，持有当前数据，通过子类给出的DAO保存或删除
 * </pre>
 */
public abstract class AbstractDomain<PK, P extends AbstractPo<PK>> {

	/**
	 * Set by the caller before create, update or save; those methods pass it to the DAO unchanged.
	 */
	private P data;

	@PostConstruct
	private void postConstruct() {
		init();
	}

	protected abstract void init();

	protected abstract IDao<PK, P> getInternalDao();

	protected abstract IQueryDao<PK, P> getInternalQueryDao();

	public abstract String getInternalCacheName();

	public P getData() {
		return data;
	}

	public void setData(P data) {
		this.data = data;
	}

	/**
	 * 新增当前数据
	 */
	public void create() {
		getInternalDao().create(data);
	}

	/**
	 * 更新当前数据
	 */
	public void update() {
		getInternalDao().update(data);
	}

	/**
	 * 保存当前数据：主键已存在时更新，否则新增
	 */
	public void save() {
		// A null or blank id always leads to create, and so does an id with no stored row, so a
		// preset id gets inserted; save reads data.getId(), so data must be set first.
		if (BeanUtils.isNotEmpty(data.getId()) && getInternalQueryDao().get(data.getId()) != null) {
			update();
		} else {
			create();
		}
	}

	public void delete(PK id) {
		getInternalDao().delete(id);
	}
}
