/*
 * Base for controllers: supplies a logger keyed by the runtime subclass and turns request
 * parameters into a single-valued map.
 */
package com.altelio.laser.controller.springmvc;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.LoggerFactory;

/**
 * 控制器基类
 */
public abstract class SpringmvcController {

	/**
	 * 日志：写出日志键与消息
	 */
	protected interface Logger {
		void error(String code, Object message);
	}

	/**
	 * Resolves the SLF4J logger on each call from getClass(), so entries carry the subclass name,
	 * written as the code followed by the message.
	 */
	protected final Logger logger = (code, message) -> LoggerFactory.getLogger(getClass()).error("{} {}", code, message);

	protected abstract String getContext();

	/**
	 * 请求参数转为Map，每个参数取第一个值
	 * 
	 * @param request
	 *            http请求
	 * @return
	 */
	protected Map<String, Object> makeMapParam(HttpServletRequest request) {
		Map<String, Object> param = new HashMap<>();
		request.getParameterMap().forEach((key, values) -> param.put(key, values[0]));
		return param;
	}

}
