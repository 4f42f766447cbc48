/*
 * Stand-in for the org service, which in a full deployment is a remote service. It answers from
 * the data file org-data.properties beside it (users; orgs, roles and positions with their
 * members): extraUser expands each party by its type to user ids, and transfer maps ids to their
 * name and alias (employees also to email, mobile and wcAccount). An unknown id or type is a
 * failed result.
 */
package com.lc.ibps.org.stub;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.api.IPartyEmployeeService;
import com.lc.ibps.org.api.IPartyEntityService;
import com.lc.ibps.org.vo.ExtractUserVo;
import com.lc.ibps.org.vo.IdKeyVo;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.springframework.stereotype.Service;

@Service
public class OrgServiceStub implements IPartyEntityService, IPartyEmployeeService {

	private static final String[] TYPES = { "employee", "org", "role", "position" };

	private final Properties data = new Properties();

	public OrgServiceStub() throws IOException {
		try (Reader reader = new InputStreamReader(getClass().getResourceAsStream("/org-data.properties"),
				StandardCharsets.UTF_8)) {
			data.load(reader);
		}
	}

	/** the record of a party as type.id, or null */
	private String[] find(String type, String id) {
		String value = data.getProperty(type + "." + id);
		return value == null ? null : value.split("\\|", -1);
	}

	@Override
	public APIResult<List<String>> extraUser(List<ExtractUserVo> voList) {
		Set<String> userIds = new LinkedHashSet<String>();
		for (ExtractUserVo vo : voList) {
			for (String id : vo.getIdStr().split(",")) {
				String[] party = find(vo.getType(), id);
				if (party == null) {
					return failure(vo.getType() + " not found: " + id);
				}
				userIds.addAll("employee".equals(vo.getType()) ? Arrays.asList(id) : Arrays.asList(party[2].split(",")));
			}
		}
		APIResult<List<String>> result = new APIResult<List<String>>();
		result.setData(new ArrayList<String>(userIds));
		return result;
	}

	@Override
	public APIResult<Map<String, Map<String, String>>> transfer(IdKeyVo idKeyVo) {
		Map<String, Map<String, String>> map = new HashMap<String, Map<String, String>>();
		for (String id : idKeyVo.getIds()) {
			String[] party = null;
			String type = null;
			for (int i = 0; party == null && i < TYPES.length; i++) {
				type = TYPES[i];
				party = find(type, id);
			}
			if (party == null) {
				return failure("party not found: " + id);
			}
			Map<String, String> info = new HashMap<String, String>();
			info.put("name", party[0]);
			info.put("alias", party[1]);
			if ("employee".equals(type)) {
				info.put("email", party[2]);
				info.put("mobile", party[3]);
				info.put("wcAccount", party[4]);
			}
			map.put(id, info);
		}
		APIResult<Map<String, Map<String, String>>> result = new APIResult<Map<String, Map<String, String>>>();
		result.setData(map);
		return result;
	}

	private static <T> APIResult<T> failure(String cause) {
		APIResult<T> result = new APIResult<T>();
		result.setState(500);
		result.setMessage("org service failed");
		result.setCause(cause);
		return result;
	}
}
