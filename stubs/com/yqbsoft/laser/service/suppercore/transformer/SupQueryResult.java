package com.yqbsoft.laser.service.suppercore.transformer;

import java.util.List;

/**
 * Stand-in for the outside framework's paged query result, which no registry serves: the page's
 * rows and the total of all matching rows.
 */
public class SupQueryResult<T> {

	private final List<T> list;

	private final long total;

	public SupQueryResult(List<T> list, long total) {
		this.list = list;
		this.total = total;
	}

	public List<T> getList() {
		return list;
	}

	public long getTotal() {
		return total;
	}

}
