/*
 * Read-only page JSON result: either a success with optional data, or a failure with an error code
 * and message, exposed through getters only.
 */
package com.altelio.laser.controller.core.bean;

/**
 * 页面JSON返回结果
 */
public class HtmlJsonReBean {

	/**
	 * 失败的错误码
	 */
	public static final String ERRORCODE = "error";

	/**
	 * Starts true, so only the two-string constructor yields a failed result.
	 */
	private boolean success = true;

	private String errorCode;

	private String msg;

	private Object dataObj;

	public HtmlJsonReBean() {
	}

	/**
	 * 成功，带返回数据
	 */
	public HtmlJsonReBean(Object dataObj) {
		this.dataObj = dataObj;
	}

	/**
	 * 失败
	 */
	public HtmlJsonReBean(String errorCode, String msg) {
		this.success = false;
		this.errorCode = errorCode;
		this.msg = msg;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getMsg() {
		return msg;
	}

	public Object getDataObj() {
		return dataObj;
	}

}
