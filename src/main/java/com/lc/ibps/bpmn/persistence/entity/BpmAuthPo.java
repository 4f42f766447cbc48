/*
 * Groups one authorization: an id, a name, a type, the definitions it covers as BpmAuthDefPo
 * entries, and owners as RightsDefPo entries from the common rights module. Both lists are stored
 * and returned by reference, and unlike the JAXB wrappers they stay null until a setter is called.
 */
package com.lc.ibps.bpmn.persistence.entity;

import com.lc.ibps.common.rights.persistence.entity.RightsDefPo;

import java.util.List;

/**
 * <pre>
 * 描述：流程定义权限对象
 * </pre>
 */
public class BpmAuthPo {

	protected String id;
	protected String name;
	protected String type;
	protected List<BpmAuthDefPo> rightsDefList;
	protected List<RightsDefPo> rightsOwnerList;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<BpmAuthDefPo> getRightsDefList() {
		return rightsDefList;
	}

	public void setRightsDefList(List<BpmAuthDefPo> rightsDefList) {
		this.rightsDefList = rightsDefList;
	}

	public List<RightsDefPo> getRightsOwnerList() {
		return rightsOwnerList;
	}

	public void setRightsOwnerList(List<RightsDefPo> rightsOwnerList) {
		this.rightsOwnerList = rightsOwnerList;
	}
}
