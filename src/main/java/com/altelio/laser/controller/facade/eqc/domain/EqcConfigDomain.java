/*
 * Exception queue config record: its two String properties become the repository's insert and
 * update columns, while the Integer id is left to the database on insert and finds the row on
 * update.
 */
package com.altelio.laser.controller.facade.eqc.domain;

/**
 * 异常队列配置
 */
public class EqcConfigDomain {

	private Integer configId;

	private String configCode;

	private String configName;

	public Integer getConfigId() {
		return configId;
	}

	public void setConfigId(Integer configId) {
		this.configId = configId;
	}

	public String getConfigCode() {
		return configCode;
	}

	public void setConfigCode(String configCode) {
		this.configCode = configCode;
	}

	public String getConfigName() {
		return configName;
	}

	public void setConfigName(String configName) {
		this.configName = configName;
	}

}
