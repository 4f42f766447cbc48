/*
 * Plain holder for one rights grant. It names the entity it applies to, by type and id, and the
 * holder by kind, id and name.
 */
package com.lc.ibps.common.rights.persistence.entity;

/**
 * <pre>
 * 描述：权限定义对象
 * </pre>
 */
public class RightsDefPo {

	protected String id;
	protected String entityType;
	protected String entityId;
	/**
	 * Kind of holder that rightsId and rightsName refer to.
	 */
	protected String type;
	protected String rightsId;
	protected String rightsName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEntityType() {
		return entityType;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRightsId() {
		return rightsId;
	}

	public void setRightsId(String rightsId) {
		this.rightsId = rightsId;
	}

	public String getRightsName() {
		return rightsName;
	}

	public void setRightsName(String rightsName) {
		this.rightsName = rightsName;
	}
}
