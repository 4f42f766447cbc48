package com.lc.ibps.org.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.vo.IdKeyVo;

import java.util.Map;

/**
 * <pre>
 * 描述：用户服务
 * </pre>
 */
public interface IPartyEmployeeService {

	/**
	 * 用户ID到name、alias、email、mobile、wcAccount
	 * @param idKeyVo
	 */
	APIResult<Map<String, Map<String, String>>> transfer(IdKeyVo idKeyVo);
}
