/*
 * Tests that trans fills each supervise party's names, aliases and type label from the org
 * service, and that a failed lookup throws BaseException. A party id may hold several
 * comma-separated ids, whose names and aliases come back joined in the same order.
 */
package com.lc.ibps.bpmn.domain;

import static com.lc.ibps.TestContext.bean;
import static org.junit.Assert.assertEquals;

import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskSuperviseUserPo;

import java.util.Arrays;

import org.junit.Test;

public class BpmTaskSuperviseUserTest {

	/**
	 * Only id and type are set; trans fills the rest.
	 */
	private BpmTaskSuperviseUserPo user(String partyId, String partyType) {
		BpmTaskSuperviseUserPo po = new BpmTaskSuperviseUserPo();
		po.setPartyId(partyId);
		po.setPartyType(partyType);
		return po;
	}

	@Test
	public void transFillsNamesAliasesAndTypeLabels() {
		BpmTaskSuperviseUserPo employees = user("u1,u2", "employee");
		BpmTaskSuperviseUserPo role = user("r1", "role");
		bean(BpmTaskSuperviseUser.class).trans(Arrays.asList(employees, role));
		assertEquals("张三,李四|zhangsan,lisi|用户", employees.getPartyName() + "|" + employees.getPartyAlias() + "|"
				+ employees.getPartyTypeName());
		assertEquals("经理|manager|角色", role.getPartyName() + "|" + role.getPartyAlias() + "|" + role.getPartyTypeName());
	}

	@Test(expected = BaseException.class)
	public void failedOrgResultThrows() {
		// nobody is not a known party, so the org lookup reports failure and trans must throw.
		bean(BpmTaskSuperviseUser.class).trans(Arrays.asList(user("u1,nobody", "employee")));
	}
}
