/*
 * Generic table access that maps a PO class to one table by reflection: getter and setter names
 * are matched to column labels, inserts and updates cover only the columns present on both sides,
 * and reads turn every row into a PO through one row mapper. query builds its WHERE clause from a
 * DefaultQueryFilter, while findBy, getBy and count take a condition written by the caller.
 */
package com.lc.ibps.base.framework.persistence.dao;

import com.lc.ibps.base.db.model.DefaultQueryFilter;
import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

import java.lang.reflect.Method;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.util.ReflectionUtils;

/**
 * <pre>
 * 描述：一张表的通用JDBC数据访问。列名按属性名大写、单词间和末尾加下划线（procInstId对应PROC_INST_ID_），
 * 表中没有对应属性的列和没有对应列的属性都不读写。所有值都以参数传入。
 * </pre>
 */
public class JdbcDao<P extends AbstractPo<String>> implements IDao<String, P>, IQueryDao<String, P> {

	protected final JdbcTemplate jdbcTemplate;

	private final String table;

	/**
	 * These maps are filled once in the constructor and key each property (lowercased, underscores
	 * removed) to its public no-arg getter or one-argument setter; inherited methods such as getId
	 * are included.
	 */
	private final Map<String, Method> getters = new HashMap<String, Method>();

	private final Map<String, Method> setters = new HashMap<String, Method>();

	private final RowMapper<P> rowMapper;

	public JdbcDao(JdbcTemplate jdbcTemplate, String table, final Class<P> poClass) {
		this.jdbcTemplate = jdbcTemplate;
		this.table = table;
		for (Method method : poClass.getMethods()) {
			String name = method.getName();
			if (name.startsWith("get") && method.getParameterCount() == 0) {
				getters.put(key(name.substring(3)), method);
			} else if (name.startsWith("set") && method.getParameterCount() == 1) {
				setters.put(key(name.substring(3)), method);
			}
		}
		// Creates each PO through its no-arg constructor and, for every column whose label matches
		// a setter, converts the value to the setter's parameter type and sets it; unmatched
		// columns are skipped.
		this.rowMapper = (rs, rowNum) -> {
			P po = BeanUtils.instantiateClass(poClass);
			ResultSetMetaData meta = rs.getMetaData();
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				Method setter = setters.get(key(meta.getColumnLabel(i)));
				if (setter != null) {
					ReflectionUtils.invokeMethod(setter, po, JdbcUtils.getResultSetValue(rs, i, setter.getParameterTypes()[0]));
				}
			}
			return po;
		};
	}

	private static String key(String name) {
		// Both column labels and property names pass through this, so PROC_INST_ID_ and ProcInstId
		// both become procinstid and match each other.
		return name.replace("_", "").toLowerCase();
	}

	/**
	 * 表中有对应属性的列
	 */
	private List<String> columns() {
		// The WHERE 1 = 0 query returns no rows but still yields column metadata; it runs again on
		// every create and update.
		return jdbcTemplate.query("SELECT * FROM " + table + " WHERE 1 = 0", rs -> {
			List<String> columns = new ArrayList<String>();
			ResultSetMetaData meta = rs.getMetaData();
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				if (getters.containsKey(key(meta.getColumnLabel(i)))) {
					columns.add(meta.getColumnLabel(i));
				}
			}
			return columns;
		});
	}

	private Object value(P po, String column) {
		// The getter is found with the same key; columns() keeps only columns that have a getter.
		return ReflectionUtils.invokeMethod(getters.get(key(column)), po);
	}

	@Override
	public void create(P po) {
		// Every matching column is inserted in table order, including those whose value is null.
		List<String> columns = columns();
		List<Object> args = new ArrayList<Object>();
		for (String column : columns) {
			args.add(value(po, column));
		}
		// For example, columns ID_ and NAME_ produce INSERT INTO t (ID_, NAME_) VALUES (?, ?).
		jdbcTemplate.update("INSERT INTO " + table + " (" + String.join(", ", columns) + ") VALUES ("
				+ String.join(", ", Collections.nCopies(columns.size(), "?")) + ")", args.toArray());
	}

	@Override
	public void update(P po) {
		List<String> sets = new ArrayList<String>();
		List<Object> args = new ArrayList<Object>();
		for (String column : columns()) {
			// ID_ is left out of SET, and its value is appended last to fill the WHERE
			// placeholder.
			if (!"ID_".equalsIgnoreCase(column)) {
				sets.add(column + " = ?");
				args.add(value(po, column));
			}
		}
		args.add(po.getId());
		jdbcTemplate.update("UPDATE " + table + " SET " + String.join(", ", sets) + " WHERE ID_ = ?", args.toArray());
	}

	@Override
	public void delete(String id) {
		jdbcTemplate.update("DELETE FROM " + table + " WHERE ID_ = ?", id);
	}

	@Override
	public P get(String id) {
		// Null when no row has the given id.
		return getBy("ID_ = ?", id);
	}

	@Override
	public List<P> query(DefaultQueryFilter queryFilter) {
		StringBuilder sql = new StringBuilder("SELECT * FROM " + table + " WHERE 1 = 1");
		List<Object> args = new ArrayList<Object>();
		for (DefaultQueryFilter.QueryField field : queryFilter.getFields()) {
			// Each field adds AND name op ?; for example, STATUS_ with EQUAL gives AND STATUS_ =
			// ?, with only the value bound.
			sql.append(" AND ").append(field.getName()).append(" ").append(field.getOp().op()).append(" ?");
			args.add(field.getValue());
		}
		DefaultQueryFilter.Page page = queryFilter.getPage();
		if (page != null) {
			// Ordering by ID_ keeps pages stable; page 2 at 20 rows binds LIMIT 20 OFFSET 20, and
			// a null page returns every match.
			sql.append(" ORDER BY ID_ LIMIT ? OFFSET ?");
			args.add(page.getPageSize());
			args.add((page.getPageNo() - 1) * page.getPageSize());
		}
		return jdbcTemplate.query(sql.toString(), rowMapper, args.toArray());
	}

	/**
	 * 按条件查询
	 * @param where 条件，值以?代替
	 * @param args
	 */
	public List<P> findBy(String where, Object... args) {
		// The condition is inserted as written, so values must be passed through args.
		return jdbcTemplate.query("SELECT * FROM " + table + " WHERE " + where, rowMapper, args);
	}

	/**
	 * 按条件查询第一条，没有时为null
	 */
	public P getBy(String where, Object... args) {
		List<P> list = findBy(where, args);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * 按条件计数
	 */
	public int count(String where, Object... args) {
		// Returns 0 when no row matches.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM " + table + " WHERE " + where, Integer.class, args);
	}
}
