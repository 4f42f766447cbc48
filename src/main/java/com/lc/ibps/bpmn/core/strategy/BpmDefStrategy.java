package com.lc.ibps.bpmn.core.strategy;

import com.lc.ibps.base.bo.constants.DataFormat;
import com.lc.ibps.bpmn.persistence.entity.BpmDefinePo;

/**
 * <pre> 
 * 描述：流程定义数据解析和组装策略
 * </pre>
 *
 */
public interface BpmDefStrategy {

	/**
	 * 策略处理的数据格式
	 */
	DataFormat getDataFormat();

	/**
	 * 解析数据为流程定义
	 * @param data
	 */
	BpmDefinePo parse(String data);

	/**
	 * 把流程定义组装为数据
	 * @param bpmDefinePo
	 */
	String load(BpmDefinePo bpmDefinePo);
}
