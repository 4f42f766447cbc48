/*
 * Carries a whole process definition in the persistence layer. It has the same scalar fields as
 * Bpmdef, but the XML pair sits in a BpmDefineXmlPo, and reminders, trigger flows and auths are
 * plain lists. BpmDefStrategy implementations build this object from data in parse and turn it
 * back into data in load. Every field starts null, and each setter stores its argument as given,
 * with no copying.
 */
package com.lc.ibps.bpmn.persistence.entity;

import java.util.List;

/**
 * <pre>
 * 描述：流程定义对象
 * </pre>
 */
public class BpmDefinePo {

	protected String defId;
	protected String name;
	protected String defKey;
	protected String desc;
	protected String typeId;
	protected String status;
	protected String testStatus;
	protected String bpmnDefId;
	protected String bpmnDeployId;
	protected Integer version;
	protected String mainDefId;
	protected String isMain;
	protected String reason;
	/**
	 * May be null, so any code reading the XML should use getDefXml or getBpmnXml, which handle
	 * that case, rather than dereferencing this field directly.
	 */
	protected BpmDefineXmlPo bpmDefineXmlPo;
	/**
	 * These lists stay null until set, so callers must null-check them before iterating. A list
	 * passed to a setter is kept by reference, so later changes the caller makes to it show here.
	 */
	protected List<BpmTaskReminderPo> reminders;
	protected List<BpmTrigerFlowPo> trigerFlows;
	protected List<BpmAuthPo> auths;

	public String getDefId() {
		return defId;
	}

	public void setDefId(String defId) {
		this.defId = defId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDefKey() {
		return defKey;
	}

	public void setDefKey(String defKey) {
		this.defKey = defKey;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTestStatus() {
		return testStatus;
	}

	public void setTestStatus(String testStatus) {
		this.testStatus = testStatus;
	}

	public String getBpmnDefId() {
		return bpmnDefId;
	}

	public void setBpmnDefId(String bpmnDefId) {
		this.bpmnDefId = bpmnDefId;
	}

	public String getBpmnDeployId() {
		return bpmnDeployId;
	}

	public void setBpmnDeployId(String bpmnDeployId) {
		this.bpmnDeployId = bpmnDeployId;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public String getMainDefId() {
		return mainDefId;
	}

	public void setMainDefId(String mainDefId) {
		this.mainDefId = mainDefId;
	}

	public String getIsMain() {
		return isMain;
	}

	public void setIsMain(String isMain) {
		this.isMain = isMain;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public BpmDefineXmlPo getBpmDefineXmlPo() {
		return bpmDefineXmlPo;
	}

	public void setBpmDefineXmlPo(BpmDefineXmlPo bpmDefineXmlPo) {
		this.bpmDefineXmlPo = bpmDefineXmlPo;
	}

	public List<BpmTaskReminderPo> getReminders() {
		return reminders;
	}

	public void setReminders(List<BpmTaskReminderPo> reminders) {
		this.reminders = reminders;
	}

	public List<BpmTrigerFlowPo> getTrigerFlows() {
		return trigerFlows;
	}

	public void setTrigerFlows(List<BpmTrigerFlowPo> trigerFlows) {
		this.trigerFlows = trigerFlows;
	}

	public List<BpmAuthPo> getAuths() {
		return auths;
	}

	public void setAuths(List<BpmAuthPo> auths) {
		this.auths = auths;
	}

	/**
	 * 流程定义xml，取自流程定义XML对象
	 */
	public String getDefXml() {
		// For example, when bpmDefineXmlPo is null this returns null instead of throwing. When it
		// holds defXml "a" and a null bpmnXml, it returns "a". There is no matching setter, so the
		// value changes only through setBpmDefineXmlPo.
		return bpmDefineXmlPo == null ? null : bpmDefineXmlPo.getDefXml();
	}

	/**
	 * bpmn xml，取自流程定义XML对象
	 */
	public String getBpmnXml() {
		// Same null handling as getDefXml. To JavaBeans introspection, defXml and bpmnXml look
		// like read-only properties on this class.
		return bpmDefineXmlPo == null ? null : bpmDefineXmlPo.getBpmnXml();
	}
}
