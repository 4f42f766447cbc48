package com.lc.ibps.org.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.vo.ExtractUserVo;
import com.lc.ibps.org.vo.IdKeyVo;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * 描述：参与者（用户、组织、角色、岗位）服务
 * </pre>
 */
public interface IPartyEntityService {

	/**
	 * 把各参与者按类型展开为用户ID
	 * @param voList
	 */
	APIResult<List<String>> extraUser(List<ExtractUserVo> voList);

	/**
	 * 参与者ID到名称（name）和别名（alias）
	 * @param idKeyVo
	 */
	APIResult<Map<String, Map<String, String>>> transfer(IdKeyVo idKeyVo);
}
