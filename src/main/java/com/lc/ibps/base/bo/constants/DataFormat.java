/*
 * Data formats; XML is the only constant declared.
 */
package com.lc.ibps.base.bo.constants;

/**
 * 数据格式
 *
 */
public enum DataFormat {
	XML
}
