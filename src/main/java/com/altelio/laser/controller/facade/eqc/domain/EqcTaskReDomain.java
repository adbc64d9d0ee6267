/*
 * Task record plus the Integer dataState, mapped on reads and query filters but skipped by inserts
 * and text updates.
 */
package com.altelio.laser.controller.facade.eqc.domain;

/**
 * 异常队列任务，带处理状态
 */
public class EqcTaskReDomain extends EqcTaskDomain {

	private Integer dataState;

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

}
