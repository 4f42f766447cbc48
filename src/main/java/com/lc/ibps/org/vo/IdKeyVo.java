/*
 * Wraps a list of ids for the party services' transfer lookups; the list is kept as given, without
 * copying.
 */
package com.lc.ibps.org.vo;

import java.util.List;

/**
 * <pre>
 * 描述：ID列表
 * </pre>
 */
public class IdKeyVo {

	private List<String> ids;

	public IdKeyVo(List<String> ids) {
		this.ids = ids;
	}

	public List<String> getIds() {
		return ids;
	}
}
