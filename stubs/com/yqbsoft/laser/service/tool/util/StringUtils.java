package com.yqbsoft.laser.service.tool.util;

/**
 * Stand-in for the outside framework's string utilities, which no registry serves.
 */
public class StringUtils {

	/**
	 * True for null or for an object whose text is blank.
	 */
	public static boolean isBlank(Object value) {
		return null == value || value.toString().isBlank();
	}

}
