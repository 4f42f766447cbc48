/*
 * One group of party ids of a single type, to be expanded into user ids by
 * IPartyEntityService.extraUser.
 */
package com.lc.ibps.org.vo;

/**
 * <pre>
 * 描述：待展开为用户的参与者，idStr为逗号分隔的ID
 * </pre>
 */
public class ExtractUserVo {

	protected String idStr;
	protected String type;

	public String getIdStr() {
		return idStr;
	}

	public void setIdStr(String idStr) {
		this.idStr = idStr;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
