/*
 * Holds a definition's two XML strings. BpmDefinePo exposes them through getDefXml and getBpmnXml,
 * which return null when this object is absent.
 */
package com.lc.ibps.bpmn.persistence.entity;

/**
 * <pre>
 * 描述：流程定义XML对象
 * </pre>
 */
public class BpmDefineXmlPo {

	protected String defXml;
	protected String bpmnXml;

	public String getDefXml() {
		return defXml;
	}

	public void setDefXml(String defXml) {
		this.defXml = defXml;
	}

	public String getBpmnXml() {
		return bpmnXml;
	}

	public void setBpmnXml(String bpmnXml) {
		this.bpmnXml = bpmnXml;
	}
}
