package com.lc.ibps.bpmn.api.model.inst;

/**
 * <pre>
 * 描述：流程实例
 * </pre>
 */
public interface IBpmProcInst {

	/**
	 * BPMN引擎的实例ID
	 */
	String getBpmnInstId();

	/**
	 * 业务对象编码
	 */
	String getBoCode();

	/**
	 * 业务主键
	 */
	String getBizKey();
}
