/*
 * Domain model for task supervision users. Its trans method fills display fields for a list of
 * user records in three passes. It first splits each record's comma-separated party ids, keeps the
 * split list on the record and gathers all ids into one set. It then makes one call to the party
 * entity service for names and aliases, and finally joins the results back per record in id order.
 * The records passed in are changed in place and nothing is saved.
 */
package com.lc.ibps.bpmn.domain;

import com.lc.ibps.api.common.rights.constants.RightsType;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.bpmn.persistence.dao.BpmTaskSuperviseUserDao;
import com.lc.ibps.bpmn.persistence.dao.BpmTaskSuperviseUserQueryDao;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskSuperviseUserPo;
import com.lc.ibps.bpmn.repository.BpmTaskSuperviseUserRepository;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.api.IPartyEntityService;
import com.lc.ibps.org.vo.IdKeyVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *
 *
 * <pre>
 * 描述：任务督办人员数据模型
 * </pre>
 */
@Service
@Transactional
@Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class BpmTaskSuperviseUser extends AbstractDomain<String, BpmTaskSuperviseUserPo>{
	@Resource
	private BpmTaskSuperviseUserDao bpmTaskSuperviseUserDao;
	@Resource
	private BpmTaskSuperviseUserQueryDao bpmTaskSuperviseUserQueryDao;
	@Resource
	private BpmTaskSuperviseUserRepository bpmTaskSuperviseUserRepository;



	@Override
	protected void init() {

	}

	@Override
	protected IQueryDao<String, BpmTaskSuperviseUserPo> getInternalQueryDao() {
		return bpmTaskSuperviseUserQueryDao;
	}

	@Override
	protected IDao<String, BpmTaskSuperviseUserPo> getInternalDao() {
		return bpmTaskSuperviseUserDao;
	}

	@Override
	public String getInternalCacheName() {
		return "bpmTaskSuperviseUser";
	}

	/**
	 * 转换人员信息
	 *
	 * @param userList
	 */
	public void trans(List<BpmTaskSuperviseUserPo> userList) {
		// A set, so an id shared by several records is requested only once.
		Set<String> ids = new HashSet<String>();
		List<String> tmpIds = null;
		for (BpmTaskSuperviseUserPo bpmTaskSuperviseUserPo : userList) {
			String partyIds = bpmTaskSuperviseUserPo.getPartyId();
			// partyId must be non-null; "a,b" gives the list [a, b], which is both added to the
			// set and stored on the record for the second pass.
			tmpIds = Arrays.asList(partyIds.split(","));
			ids.addAll(tmpIds);
			bpmTaskSuperviseUserPo.setPartyIdList(tmpIds);
		}

		// 查询参与者名称和别名
		IPartyEntityService entityService = AppUtil.getBean(IPartyEntityService.class);
		APIResult<Map<String, Map<String, String>>> result = entityService.transfer(new IdKeyVo(new ArrayList<String>(ids)));
		Map<String, Map<String, String>> data = null;
		// A failed result stops the conversion with a BaseException carrying its cause, and the
		// records are left with only their id lists set.
		if (result.isSuccess()) {
			data = result.getData();
		} else {
			throw new BaseException(result.getCause());
		}

		StringBuilder name = new StringBuilder();
		StringBuilder alias = new StringBuilder();
		for (BpmTaskSuperviseUserPo bpmTaskSuperviseUserPo : userList) {
			tmpIds = bpmTaskSuperviseUserPo.getPartyIdList();
			for (Iterator<String> iterator = tmpIds.iterator(); iterator.hasNext(); ) {
				String id = iterator.next();
				// Every id must be present in the returned map. For ids [a, b] the name becomes
				// the name of a, a comma, then the name of b, and the alias is built the same way,
				// with commas only between entries.
				name.append(data.get(id).get("name"));
				alias.append(data.get(id).get("alias"));
				if (iterator.hasNext()) {
					name.append(",");
					alias.append(",");
				}
			}

			bpmTaskSuperviseUserPo.setPartyName(name.toString());
			bpmTaskSuperviseUserPo.setPartyAlias(alias.toString());
			// The party type key is mapped through RightsType to its label.
			bpmTaskSuperviseUserPo.setPartyTypeName(RightsType.fromKey(bpmTaskSuperviseUserPo.getPartyType()).getLabel());
			// The builders are reused across records, so they are emptied here to keep one
			// record's names out of the next.
			name.setLength(0);
			alias.setLength(0);
		}
	}
}
