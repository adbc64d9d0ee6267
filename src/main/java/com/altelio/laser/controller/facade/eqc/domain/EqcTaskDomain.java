/*
 * Exception queue task record whose String properties, config code and content, form the
 * repository's insert and update columns; the Integer task id is generated and finds the row on
 * update.
 */
package com.altelio.laser.controller.facade.eqc.domain;

/**
 * 异常队列任务
 */
public class EqcTaskDomain {

	private Integer taskId;

	/**
	 * 所属异常队列配置的代码
	 */
	private String configCode;

	private String taskContent;

	public Integer getTaskId() {
		return taskId;
	}

	public void setTaskId(Integer taskId) {
		this.taskId = taskId;
	}

	public String getConfigCode() {
		return configCode;
	}

	public void setConfigCode(String configCode) {
		this.configCode = configCode;
	}

	public String getTaskContent() {
		return taskContent;
	}

	public void setTaskContent(String taskContent) {
		this.taskContent = taskContent;
	}

}
