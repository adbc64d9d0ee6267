/*
 * Config record plus the Integer dataState, which reads and query filters map but inserts and text
 * updates skip.
 */
package com.altelio.laser.controller.facade.eqc.domain;

/**
 * 异常队列配置，带处理状态
 */
public class EqcConfigReDomain extends EqcConfigDomain {

	private Integer dataState;

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

}
