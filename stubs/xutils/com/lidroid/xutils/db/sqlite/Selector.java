/*
 * Stand-in for the xUtils Selector API: a query on one entity table, built from from(Class),
 * where(column, op, value) and orderBy(column, desc). DbUtils.findAll turns it into SQL; the
 * value is passed as a "?" parameter.
 */
package com.lidroid.xutils.db.sqlite;

public class Selector {

	private final Class<?> entityType;
	private String where;
	private String[] whereArgs;
	private String orderBy;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	/** op is an SQL comparison such as "=", "<" or "like". A null value matches NULL columns. */
	public Selector where(String columnName, String op, Object value) {
		// Any op with a null value gives IS NULL here, unlike xUtils, which gives IS NOT NULL for
		// "<>" or "!=".
		if (value == null) {
			where = "\"" + columnName + "\" IS NULL";
			whereArgs = null;
		} else {
			where = "\"" + columnName + "\" " + op + " ?";
			whereArgs = new String[] { value.toString() };
		}
		return this;
	}

	public Selector orderBy(String columnName, boolean desc) {
		orderBy = "\"" + columnName + "\"" + (desc ? " DESC" : " ASC");
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	/** The WHERE clause without the keyword, or null for all rows. */
	public String getWhere() {
		return where;
	}

	public String[] getWhereArgs() {
		return whereArgs;
	}

	/** The ORDER BY clause without the keyword, or null. */
	public String getOrderBy() {
		return orderBy;
	}
}
