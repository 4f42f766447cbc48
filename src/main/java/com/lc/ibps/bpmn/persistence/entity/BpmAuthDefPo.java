/*
 * Persistence counterpart of Authdef, with the same five string fields plus setters. It does not
 * extend AbstractPo, so its id is a plain field here. BpmAuthPo holds a list of these objects.
 */
package com.lc.ibps.bpmn.persistence.entity;

/**
 * <pre>
 * 描述：流程定义权限配置对象
 * </pre>
 */
public class BpmAuthDefPo {

	protected String id;
	protected String authId;
	protected String defKey;
	protected String defName;
	protected String rights;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAuthId() {
		return authId;
	}

	public void setAuthId(String authId) {
		this.authId = authId;
	}

	public String getDefKey() {
		return defKey;
	}

	public void setDefKey(String defKey) {
		this.defKey = defKey;
	}

	public String getDefName() {
		return defName;
	}

	public void setDefName(String defName) {
		this.defName = defName;
	}

	public String getRights() {
		return rights;
	}

	public void setRights(String rights) {
		this.rights = rights;
	}
}
