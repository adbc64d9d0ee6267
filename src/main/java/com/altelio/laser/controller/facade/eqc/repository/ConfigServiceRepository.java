/*
 * Stores exception queue configs and tasks in two tables through one set of generic helpers that
 * build SQL from a domain's bean properties, with column names taken straight from property names.
 * Each public method picks a table and key pair and delegates: save and update write only String
 * properties, get and query map rows back onto the Re types, and change deletes or sets dataState
 * by key. Writes report through HtmlJsonReBean, where a statement that changes no row becomes the
 * error result.
 */
package com.altelio.laser.controller.facade.eqc.repository;

import com.altelio.laser.controller.core.bean.HtmlJsonReBean;
import com.altelio.laser.controller.facade.eqc.domain.EqcConfigDomain;
import com.altelio.laser.controller.facade.eqc.domain.EqcConfigReDomain;
import com.altelio.laser.controller.facade.eqc.domain.EqcTaskDomain;
import com.altelio.laser.controller.facade.eqc.domain.EqcTaskReDomain;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.beans.PropertyDescriptor;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.stereotype.Repository;

/**
 * 异常队列配置与任务的存取，表 eqc_config 与 eqc_task
 */
@Repository
public class ConfigServiceRepository {

	/**
	 * 表名与主键；列名与属性名相同
	 */
	private static final String[] CONFIG = { "eqc_config", "configId" };

	private static final String[] TASK = { "eqc_task", "taskId" };

	@Autowired
	private NamedParameterJdbcTemplate jdbcTemplate;

	public HtmlJsonReBean saveEqcConfig(EqcConfigDomain eqcConfigDomain) {
		return save(CONFIG, eqcConfigDomain);
	}

	public EqcConfigReDomain getEqcConfig(Integer configId) {
		return get(CONFIG, configId, EqcConfigReDomain.class);
	}

	public HtmlJsonReBean updateEqcConfig(EqcConfigDomain eqcConfigDomain) {
		return update(CONFIG, eqcConfigDomain);
	}

	public HtmlJsonReBean deleteEqcConfig(Integer configId) {
		return change(CONFIG, "delete from eqc_config", configId, null, null);
	}

	public SupQueryResult<EqcConfigReDomain> queryEqcConfigPage(Map<String, Object> param) {
		return query(CONFIG, param, EqcConfigReDomain.class);
	}

	public HtmlJsonReBean updateEqcConfigState(Integer configId, Integer dataState, Integer oldDataState) {
		return change(CONFIG, "update eqc_config set dataState = :dataState", configId, dataState, oldDataState);
	}

	public HtmlJsonReBean saveEqcTask(EqcTaskDomain eqcTaskDomain) {
		return save(TASK, eqcTaskDomain);
	}

	public EqcTaskReDomain getEqcTask(Integer taskId) {
		return get(TASK, taskId, EqcTaskReDomain.class);
	}

	public HtmlJsonReBean updateEqcTask(EqcTaskDomain eqcTaskDomain) {
		return update(TASK, eqcTaskDomain);
	}

	public HtmlJsonReBean deleteEqcTask(Integer taskId) {
		return change(TASK, "delete from eqc_task", taskId, null, null);
	}

	public SupQueryResult<EqcTaskReDomain> queryEqcTaskPage(Map<String, Object> param) {
		return query(TASK, param, EqcTaskReDomain.class);
	}

	public HtmlJsonReBean updateEqcTaskState(Integer taskId, Integer dataState, Integer oldDataState) {
		return change(TASK, "update eqc_task set dataState = :dataState", taskId, dataState, oldDataState);
	}

	/**
	 * 可编辑的文本属性
	 */
	private static List<String> texts(Object domain) {
		// Lists every String-typed bean property, inherited ones included; the class property and
		// the Integer ids and states drop out, so a config yields configCode and configName.
		return Arrays.stream(BeanUtils.getPropertyDescriptors(domain.getClass()))
				.filter(property -> String.class == property.getPropertyType()).map(PropertyDescriptor::getName)
				.collect(Collectors.toList());
	}

	private HtmlJsonReBean save(String[] table, Object domain) {
		List<String> texts = texts(domain);
		GeneratedKeyHolder keyHolder = new GeneratedKeyHolder();
		// Columns and placeholders come from the same list in the same order, e.g. insert into
		// eqc_config (configCode, configName) values (:configCode, :configName), each bound from
		// the bean's getter.
		jdbcTemplate.update("insert into " + table[0] + " (" + String.join(", ", texts) + ") values (:"
				+ String.join(", :", texts) + ")", new BeanPropertySqlParameterSource(domain), keyHolder);
		// The key holder carries the generated id, which becomes the success data.
		return new HtmlJsonReBean(keyHolder.getKey());
	}

	private <T> T get(String[] table, Integer id, Class<T> type) {
		// Returns null when no row matches and throws IncorrectResultSizeDataAccessException if
		// more than one does; columns map onto properties by name.
		return DataAccessUtils.singleResult(jdbcTemplate.query("select * from " + table[0] + " where " + table[1] + " = :id",
				Map.of("id", id), new BeanPropertyRowMapper<>(type)));
	}

	private HtmlJsonReBean update(String[] table, Object domain) {
		// Builds configCode = :configCode, configName = :configName for a config; the key is bound
		// from the same bean, so a null or unknown id changes no row and yields the error result.
		String set = texts(domain).stream().map(text -> text + " = :" + text).collect(Collectors.joining(", "));
		return changed(jdbcTemplate.update("update " + table[0] + " set " + set + " where " + table[1] + " = :" + table[1],
				new BeanPropertySqlParameterSource(domain)));
	}

	/**
	 * 按主键删除或改状态；给了老状态时，只改处于老状态的行
	 */
	private HtmlJsonReBean change(String[] table, String sql, Integer id, Integer dataState, Integer oldDataState) {
		// Adds the key filter, plus a state guard only when oldDataState is non-null; e.g. id 1
		// with old state 5 against a row at state 0 matches nothing and returns the error.
		sql += " where " + table[1] + " = :id" + (null == oldDataState ? "" : " and dataState = :oldDataState");
		return changed(jdbcTemplate.update(sql, new MapSqlParameterSource("id", id).addValue("dataState", dataState)
				.addValue("oldDataState", oldDataState)));
	}

	private static HtmlJsonReBean changed(int count) {
		// Any positive row count is success with no data; zero becomes error code error with
		// message no row changed.
		return 0 < count ? new HtmlJsonReBean() : new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "no row changed");
	}

	/**
	 * 分页查询：条件只取记录自身属性名；fuzzy 时文本模糊匹配，order 时新的在前，page 从1起，rows 每页行数
	 */
	private <T> SupQueryResult<T> query(String[] table, Map<String, Object> param, Class<T> type) {
		Map<String, Object> map = null == param ? Map.of() : param;
		MapSqlParameterSource values = new MapSqlParameterSource();
		// The 1 = 1 lets every filter start with and, and the same fragment later feeds the count
		// query.
		StringBuilder sql = new StringBuilder(" from " + table[0] + " where 1 = 1");
		boolean fuzzy = flag(map, "fuzzy");
		for (PropertyDescriptor property : BeanUtils.getPropertyDescriptors(type)) {
			String name = property.getName();
			Object value = map.get(name);
			// Only settable properties with a non-blank value filter, so the class property and
			// keys such as page or rows never reach the SQL, and a blank value means no filter.
			if (null != property.getWriteMethod() && !StringUtils.isBlank(value)) {
				// Fuzzy matching applies only to String properties: ay becomes %ay% with like,
				// while Integer ids and states keep equality.
				boolean like = fuzzy && String.class == property.getPropertyType();
				sql.append(" and ").append(name).append(like ? " like :" : " = :").append(name);
				values.addValue(name, like ? "%" + value + "%" : value);
			}
		}
		int rows = number(map, "rows", 10);
		// Offset is (page - 1) * rows; page 2 with rows 1 skips one row, and the defaults give 10
		// rows from offset 0.
		values.addValue("rows", rows).addValue("start", (number(map, "page", 1) - 1) * rows);
		// Sorts by the key, descending when order is true, so the newest ids come first.
		List<T> list = jdbcTemplate.query("select *" + sql + " order by " + table[1] + (flag(map, "order") ? " desc" : "")
				+ " limit :rows offset :start", values, new BeanPropertyRowMapper<>(type));
		// Counts with the same filters but no limit, giving the total of all matching rows rather
		// than the page size.
		return new SupQueryResult<>(list, jdbcTemplate.queryForObject("select count(*)" + sql, values, Long.class));
	}

	private static boolean flag(Map<String, Object> map, String key) {
		// Only a case-insensitive true yields true; a missing key becomes the text null and so
		// false.
		return Boolean.parseBoolean(String.valueOf(map.get(key)));
	}

	private static int number(Map<String, Object> map, String key, int defaultValue) {
		// Blank or missing values fall back to the default; other text must be an integer or
		// parseInt throws NumberFormatException.
		return StringUtils.isBlank(map.get(key)) ? defaultValue : Integer.parseInt(map.get(key).toString());
	}

}
