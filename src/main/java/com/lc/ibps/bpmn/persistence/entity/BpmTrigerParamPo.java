/*
 * Maps one attribute of the triggering flow, srcAttr with its display name, onto one of the
 * triggered flow, destAttr with its display name, plus an allowEmpty flag.
 */
package com.lc.ibps.bpmn.persistence.entity;

/**
 * <pre>
 * 描述：流程触发参数对象
 * </pre>
 */
public class BpmTrigerParamPo {

	protected String srcAttr;
	protected String srcAttrName;
	protected String destAttr;
	protected String destAttrName;
	/**
	 * Flag string, Y or N in the test definition, not a boolean.
	 */
	protected String allowEmpty;

	public String getSrcAttr() {
		return srcAttr;
	}

	public void setSrcAttr(String srcAttr) {
		this.srcAttr = srcAttr;
	}

	public String getSrcAttrName() {
		return srcAttrName;
	}

	public void setSrcAttrName(String srcAttrName) {
		this.srcAttrName = srcAttrName;
	}

	public String getDestAttr() {
		return destAttr;
	}

	public void setDestAttr(String destAttr) {
		this.destAttr = destAttr;
	}

	public String getDestAttrName() {
		return destAttrName;
	}

	public void setDestAttrName(String destAttrName) {
		this.destAttrName = destAttrName;
	}

	public String getAllowEmpty() {
		return allowEmpty;
	}

	public void setAllowEmpty(String allowEmpty) {
		this.allowEmpty = allowEmpty;
	}
}
