/*
 * Holds one party that supervises a supervise entry. It records the entry it belongs to and the
 * party's id, type and alias, plus display names and a list of ids. BpmTaskSuperviseUserRepository
 * loads these rows by superviseId, and BpmTaskReminderRepository attaches them to each supervise
 * it reads.
 */
package com.lc.ibps.bpmn.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

import java.util.List;

/**
 * <pre>
 * 描述：任务督办人员对象
 * </pre>
 */
public class BpmTaskSuperviseUserPo extends AbstractPo<String> {

	/**
	 * Id of the owning supervise; it is the only column the user repository filters on.
	 */
	protected String superviseId;
	protected String partyId;
	/**
	 * Kind of party, given as employee or role in the test definition XML.
	 */
	protected String partyType;
	protected String partyAlias;
	protected String partyName;
	protected String partyTypeName;
	/**
	 * Kept beside the single partyId; nothing in this class ties the two together.
	 */
	protected List<String> partyIdList;

	public String getSuperviseId() {
		return superviseId;
	}

	public void setSuperviseId(String superviseId) {
		this.superviseId = superviseId;
	}

	public String getPartyId() {
		return partyId;
	}

	public void setPartyId(String partyId) {
		this.partyId = partyId;
	}

	public String getPartyType() {
		return partyType;
	}

	public void setPartyType(String partyType) {
		this.partyType = partyType;
	}

	public String getPartyAlias() {
		return partyAlias;
	}

	public void setPartyAlias(String partyAlias) {
		this.partyAlias = partyAlias;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public String getPartyTypeName() {
		return partyTypeName;
	}

	public void setPartyTypeName(String partyTypeName) {
		this.partyTypeName = partyTypeName;
	}

	public List<String> getPartyIdList() {
		return partyIdList;
	}

	public void setPartyIdList(List<String> partyIdList) {
		this.partyIdList = partyIdList;
	}
}
