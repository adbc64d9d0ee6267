/*
 * Exposes JSON endpoints under /web/eqc/eqcservice that pass save, get, update, delete,
 * paged-query and state-change requests for two record kinds, configs and tasks, to one injected
 * ConfigServiceRepository. Each handler checks its input first. When a domain object is null or an
 * ID is blank, it logs under the CODE prefix and returns an error bean with ERRORCODE and message
 * "null", or plain null for the get handlers, without calling the repository. Paged queries build
 * a parameter map from the request and add ordering and fuzzy flags before delegating.
 */
package com.altelio.laser.controller.eqc.controller;

import com.altelio.laser.controller.core.bean.HtmlJsonReBean;
import com.altelio.laser.controller.facade.eqc.domain.EqcConfigDomain;
import com.altelio.laser.controller.facade.eqc.domain.EqcConfigReDomain;
import com.altelio.laser.controller.facade.eqc.domain.EqcTaskDomain;
import com.altelio.laser.controller.facade.eqc.domain.EqcTaskReDomain;
import com.altelio.laser.controller.facade.eqc.repository.ConfigServiceRepository;
import com.altelio.laser.controller.springmvc.SpringmvcController;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 异常队列服务接口
 */
@Controller
@RequestMapping(value = "/web/eqc/eqcservice", name = "异常队列处理")
public class EqcserviceCon extends SpringmvcController {

	/**
	 * Prefix joined with a method tag to form each log key, for example
	 * "eqc.eqcservice.con.saveEqcservice".
	 */
	private static String CODE = "eqc.eqcservice.con";

	/**
	 * Single back end for every handler in this controller, both the config and the task
	 * operations.
	 */
	@Autowired
	private ConfigServiceRepository configServiceRepository;

	@Override
	protected String getContext() {
		// Context name handed to the SpringmvcController base class through this override.
		return "eqcservice";
	}

	/**
	 * 增加异常队列处理
	 * 
	 * @param request
	 *            http请求
	 * @param eqcConfigDomain
	 * @return
	 */
	@RequestMapping(value = "saveEqcconfig.json", name = "增加异常队列处理")
	@ResponseBody
	public HtmlJsonReBean saveEqcConfig(HttpServletRequest request, EqcConfigDomain eqcConfigDomain) {
		// Rejects a missing bound object before any repository call, so the repository never
		// receives null here.
		if (null == eqcConfigDomain) {
			logger.error(CODE + ".saveEqcservice", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return configServiceRepository.saveEqcConfig(eqcConfigDomain);
	}

	/**
	 * 获取异常队列处理信息
	 * 
	 * @param ConfigID
	 *            （必填）主键ID
	 * @return
	 */
	@RequestMapping(value = "getEqcconfig.json", name = "获取异常队列处理信息")
	@ResponseBody
	public EqcConfigReDomain getEqcConfig(Integer ConfigID) {
		// On a missing ID this returns null rather than an error bean, so the caller gets no
		// ERRORCODE to check.
		if (StringUtils.isBlank(ConfigID)) {
			logger.error(CODE + ".getEqcservice", "param is null");
			return null;
		}
		return configServiceRepository.getEqcConfig(ConfigID);
	}

	/**
	 * 更新异常队列处理
	 * 
	 * @param request
	 *            http请求
	 * @param eqcConfigDomain
	 * @return
	 */
	@RequestMapping(value = "updateEqcconfig.json", name = "更新异常队列处理")
	@ResponseBody
	public HtmlJsonReBean updateEqcConfig(HttpServletRequest request, EqcConfigDomain eqcConfigDomain) {
		if (null == eqcConfigDomain) {
			logger.error(CODE + ".updateEqcservice", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return configServiceRepository.updateEqcConfig(eqcConfigDomain);
	}

	/**
	 * 删除异常队列处理
	 * 
	 * @param ConfigID
	 *            （必填）主键ID
	 * @return
	 */
	@RequestMapping(value = "deleteEqcconfig.json", name = "删除异常队列处理")
	@ResponseBody
	public HtmlJsonReBean deleteEqcConfig(String ConfigID) {
		// The ID arrives as a String, so a blank value is caught here before it is parsed.
		if (StringUtils.isBlank(ConfigID)) {
			logger.error(CODE + ".deleteEqcservice", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Integer.valueOf still throws NumberFormatException for a non-blank but non-numeric ID
		// such as "12a"; "42" becomes 42.
		return configServiceRepository.deleteEqcConfig(Integer.valueOf(ConfigID));
	}

	/**
	 * 查询异常队列处理分页列表
	 * 
	 * @param request
	 *            http请求
	 * @return
	 */
	@RequestMapping(value = "queryEqcconfigPage.json", name = "查询异常队列处理分页列表")
	@ResponseBody
	public SupQueryResult<EqcConfigReDomain> queryEqcConfigPage(HttpServletRequest request) {
		// The map is built from the request by the base class; if it is null, the flags are
		// skipped and null is passed straight to the repository.
		Map<String, Object> param = makeMapParam(request);
		if (null != param) {
			// put replaces any request value under the same key, so "order" and "fuzzy" are always
			// true for this query.
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return configServiceRepository.queryEqcConfigPage(param);
	}

	/**
	 * 更新异常队列处理状态
	 * 
	 * @param ConfigID
	 *            （必填）主键ID
	 * @param dataState
	 *            （必填）处理状态
	 * @param oldDataState
	 *            老的处理状态，可以不填
	 * @return
	 */
	@RequestMapping(value = "updateEqcconfigState.json", name = "更新异常队列处理状态")
	@ResponseBody
	public HtmlJsonReBean updateEqcConfigState(String ConfigID, Integer dataState, Integer oldDataState) {
		// Only the ID is checked; dataState is not checked here, although its doc marks it
		// required.
		if (StringUtils.isBlank(ConfigID)) {
			logger.error(CODE + ".updateEqcserviceState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// oldDataState is optional and is forwarded as is, including null.
		return configServiceRepository.updateEqcConfigState(Integer.valueOf(ConfigID), dataState, oldDataState);
	}
	/**
	 * 增加异常队列处理
	 * 
	 * @param request
	 *            http请求
	 * @param eqcTaskDomain
	 * @return
	 */
	@RequestMapping(value = "saveEqctask.json", name = "增加异常队列处理")
	@ResponseBody
	public HtmlJsonReBean saveEqcTask(HttpServletRequest request, EqcTaskDomain eqcTaskDomain) {
		// Same null guard as the config save, and it logs under the same ".saveEqcservice" tag.
		if (null == eqcTaskDomain) {
			logger.error(CODE + ".saveEqcservice", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return configServiceRepository.saveEqcTask(eqcTaskDomain);
	}

	/**
	 * 获取异常队列处理信息
	 * 
	 * @param TaskId
	 *            （必填）主键ID
	 * @return
	 */
	@RequestMapping(value = "getEqctask.json", name = "获取异常队列处理信息")
	@ResponseBody
	public EqcTaskReDomain getEqcTask(Integer TaskId) {
		// Like the config lookup, a missing TaskId yields a null response instead of an error
		// bean.
		if (StringUtils.isBlank(TaskId)) {
			logger.error(CODE + ".getEqcservice", "param is null");
			return null;
		}
		return configServiceRepository.getEqcTask(TaskId);
	}

	/**
	 * 更新异常队列处理
	 * 
	 * @param request
	 *            http请求
	 * @param eqcTaskDomain
	 * @return
	 */
	@RequestMapping(value = "updateEqctask.json", name = "更新异常队列处理")
	@ResponseBody
	public HtmlJsonReBean updateEqcTask(HttpServletRequest request, EqcTaskDomain eqcTaskDomain) {
		if (null == eqcTaskDomain) {
			logger.error(CODE + ".updateEqcservice", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return configServiceRepository.updateEqcTask(eqcTaskDomain);
	}

	/**
	 * 删除异常队列处理
	 * 
	 * @param TaskId
	 *            （必填）主键ID
	 * @return
	 */
	@RequestMapping(value = "deleteEqctask.json", name = "删除异常队列处理")
	@ResponseBody
	public HtmlJsonReBean deleteEqcTask(String TaskId) {
		// A blank TaskId is refused before parsing; the call below still throws for non-numeric
		// text.
		if (StringUtils.isBlank(TaskId)) {
			logger.error(CODE + ".deleteEqcservice", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return configServiceRepository.deleteEqcTask(Integer.valueOf(TaskId));
	}

	/**
	 * 查询异常队列处理分页列表
	 * 
	 * @param request
	 *            http请求
	 * @return
	 */
	@RequestMapping(value = "queryEqctaskPage.json", name = "查询异常队列处理分页列表")
	@ResponseBody
	public SupQueryResult<EqcTaskReDomain> queryEqcTaskPage(HttpServletRequest request) {
		// Builds the same query map as the config page query, with the same forced order and fuzzy
		// flags.
		Map<String, Object> param = makeMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return configServiceRepository.queryEqcTaskPage(param);
	}

	/**
	 * 更新异常队列处理状态
	 * 
	 * @param TaskId
	 *            （必填）主键ID
	 * @param dataState
	 *            （必填）处理状态
	 * @param oldDataState
	 *            老的处理状态，可以不填
	 * @return
	 */
	@RequestMapping(value = "updateEqctaskState.json", name = "更新异常队列处理状态")
	@ResponseBody
	public HtmlJsonReBean updateEqcTaskState(String TaskId, Integer dataState, Integer oldDataState) {
		// Guards only TaskId; dataState and oldDataState are passed to the repository unchecked.
		if (StringUtils.isBlank(TaskId)) {
			logger.error(CODE + ".updateEqcserviceState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The parsed TaskId, for example "7" becoming 7, is sent with both states to the task
		// state update.
		return configServiceRepository.updateEqcTaskState(Integer.valueOf(TaskId), dataState, oldDataState);
	}

}
