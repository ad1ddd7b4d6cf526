/*
 * Stand-in for the xUtils DbUtils API: a small object store over android.database.sqlite, in the
 * app's database "xUtils.db". Each entity class gets a table named after its simple name, made on
 * first use, with one column per stored field (see Table). Values always go in as SQL parameters.
 * Only the calls the app makes: create, findFirst, findAll(Selector), save, saveOrUpdate,
 * saveBindingId, delete, deleteAll (of a class or of a list).
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {

	private static DbUtils instance;

	private final Context appContext;
	private final SQLiteDatabase database;
	private final Map<Class<?>, Table> tables = new HashMap<Class<?>, Table>();

	private DbUtils(Context appContext) {
		this.appContext = appContext;
		database = new SQLiteOpenHelper(appContext, "xUtils.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// tables are made when an entity class is first used
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
	}

	/** One shared instance per application. */
	public static synchronized DbUtils create(Context context) {
		Context appContext = context.getApplicationContext();
		if (instance == null || instance.appContext != appContext) {
			instance = new DbUtils(appContext);
		}
		return instance;
	}

	public <T> T findFirst(Class<T> entityType) throws DbException {
		Table table = table(entityType);
		try {
			Cursor cursor = database.query(table.quotedName, null, null, null, null, null, null, "1");
			try {
				return cursor.moveToFirst() ? table.<T>read(cursor) : null;
			} finally {
				cursor.close();
			}
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	/** Always an ArrayList (callers cast it), empty when nothing matches. */
	public <T> List<T> findAll(Selector selector) throws DbException {
		Table table = table(selector.getEntityType());
		List<T> result = new ArrayList<T>();
		try {
			Cursor cursor = database.query(table.quotedName, null, selector.getWhere(),
					selector.getWhereArgs(), null, null, selector.getOrderBy());
			try {
				while (cursor.moveToNext()) {
					result.add(table.<T>read(cursor));
				}
			} finally {
				cursor.close();
			}
		} catch (SQLException e) {
			throw new DbException(e);
		}
		return result;
	}

	/** Inserts a new row; fails if the key is taken. */
	public void save(Object entity) throws DbException {
		insert(entity, SQLiteDatabase.CONFLICT_ABORT);
	}

	/** Inserts the row, replacing any row with the same key. */
	public void saveOrUpdate(Object entity) throws DbException {
		insert(entity, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** Inserts a new row; an int or long key is then set to the id SQLite gave the row. */
	public void saveBindingId(Object entity) throws DbException {
		Table table = table(entity.getClass());
		long rowId = insert(entity, SQLiteDatabase.CONFLICT_ABORT);
		if (table.autoKey) {
			try {
				if (table.key.getType() == int.class || table.key.getType() == Integer.class) {
					table.key.set(entity, (int) rowId);
				} else {
					table.key.set(entity, rowId);
				}
			} catch (IllegalAccessException e) {
				throw new DbException(e);
			}
		}
	}

	/** Deletes the row with the entity's key (nothing when the key is null). */
	public void delete(Object entity) throws DbException {
		Table table = table(entity.getClass());
		try {
			Object key = table.key.get(entity);
			if (key != null) {
				database.delete(table.quotedName, "\"" + table.key.getName() + "\" = ?",
						new String[] { key.toString() });
			}
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	public void deleteAll(Class<?> entityType) throws DbException {
		Table table = table(entityType);
		try {
			database.delete(table.quotedName, null, null);
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	/** Deletes the row of each entity in the list (nothing for a null or empty list). */
	public void deleteAll(List<?> entities) throws DbException {
		if (entities == null) {
			return;
		}
		for (Object entity : entities) {
			delete(entity);
		}
	}

	private long insert(Object entity, int conflict) throws DbException {
		Table table = table(entity.getClass());
		try {
			long rowId = database.insertWithOnConflict(table.quotedName, null, table.values(entity),
					conflict);
			if (rowId == -1) {
				throw new DbException("insert into " + table.quotedName + " failed");
			}
			return rowId;
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	/** The table of an entity class, created in the database on first use. */
	private synchronized Table table(Class<?> entityType) throws DbException {
		Table table = tables.get(entityType);
		if (table == null) {
			table = new Table(entityType);
			try {
				database.execSQL(table.createSql());
			} catch (SQLException e) {
				throw new DbException(e);
			}
			tables.put(entityType, table);
		}
		return table;
	}

	/**
	 * Columns are the non-static, non-transient fields of String, int, long, double, float or
	 * boolean type (boxed too) of the class and its superclasses, except fields declared in
	 * com.sollatec classes (the app's base entities). Lists and other types are not stored. The
	 * key is the field named "key" if there is one, else "id"; an int or long key is numbered
	 * by SQLite when it is 0 or null.
	 */
	private static final class Table {
		final Class<?> type;
		final String quotedName;
		final List<Field> columns = new ArrayList<Field>();
		final Field key;
		final boolean autoKey;

		Table(Class<?> type) throws DbException {
			this.type = type;
			// Two entity classes with the same simple name in different packages share one table
			// here, while xUtils by default names a table by the full class name with dots
			// replaced by underscores.
			this.quotedName = "\"" + type.getSimpleName() + "\"";
			Field keyField = null;
			Field idField = null;
			for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
				if (c.getName().startsWith("com.sollatec.")) {
					continue;
				}
				for (Field f : c.getDeclaredFields()) {
					int mod = f.getModifiers();
					if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
							|| sqlType(f.getType()) == null) {
						continue;
					}
					f.setAccessible(true);
					columns.add(f);
					if (f.getName().equals("key")) {
						keyField = f;
					} else if (f.getName().equals("id")) {
						idField = f;
					}
				}
			}
			// A field named key wins over id here, whereas xUtils takes the field marked @Id, else
			// one named id or _id.
			key = keyField != null ? keyField : idField;
			if (key == null) {
				throw new DbException(type.getName() + " has no key or id field");
			}
			Class<?> k = key.getType();
			autoKey = k == int.class || k == Integer.class || k == long.class || k == Long.class;
		}

		String createSql() {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
					.append(quotedName).append(" (");
			for (int i = 0; i < columns.size(); i++) {
				Field f = columns.get(i);
				if (i > 0) {
					sql.append(", ");
				}
				sql.append('"').append(f.getName()).append("\" ");
				if (f == key) {
					sql.append(autoKey ? "INTEGER PRIMARY KEY AUTOINCREMENT" : "TEXT PRIMARY KEY");
				} else {
					sql.append(sqlType(f.getType()));
				}
			}
			return sql.append(")").toString();
		}

		ContentValues values(Object entity) throws IllegalAccessException {
			ContentValues values = new ContentValues();
			for (Field f : columns) {
				Object value = f.get(entity);
				if (f == key && autoKey && (value == null || ((Number) value).longValue() == 0)) {
					continue;
				}
				if (value == null) {
					values.putNull(f.getName());
				} else if (value instanceof String) {
					values.put(f.getName(), (String) value);
				} else if (value instanceof Boolean) {
					values.put(f.getName(), ((Boolean) value) ? 1 : 0);
				} else if (value instanceof Double || value instanceof Float) {
					values.put(f.getName(), ((Number) value).doubleValue());
				} else {
					values.put(f.getName(), ((Number) value).longValue());
				}
			}
			return values;
		}

		@SuppressWarnings("unchecked")
		<T> T read(Cursor cursor) throws DbException {
			try {
				java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
				constructor.setAccessible(true);
				Object entity = constructor.newInstance();
				for (Field f : columns) {
					int index = cursor.getColumnIndex(f.getName());
					if (index < 0) {
						continue;
					}
					Class<?> t = f.getType();
					if (cursor.isNull(index)) {
						if (!t.isPrimitive()) {
							f.set(entity, null);
						}
					} else if (t == String.class) {
						f.set(entity, cursor.getString(index));
					} else if (t == int.class || t == Integer.class) {
						f.set(entity, cursor.getInt(index));
					} else if (t == long.class || t == Long.class) {
						f.set(entity, cursor.getLong(index));
					} else if (t == double.class || t == Double.class) {
						f.set(entity, cursor.getDouble(index));
					} else if (t == float.class || t == Float.class) {
						f.set(entity, cursor.getFloat(index));
					} else {
						f.set(entity, cursor.getInt(index) != 0);
					}
				}
				return (T) entity;
			} catch (ReflectiveOperationException e) {
				throw new DbException(e);
			}
		}

		/**
		 * Any other type gives no column here, while xUtils also converts fields such as Date,
		 * byte[], char and short.
		 */
		static String sqlType(Class<?> t) {
			if (t == String.class) {
				return "TEXT";
			}
			if (t == int.class || t == Integer.class || t == long.class || t == Long.class
					|| t == boolean.class || t == Boolean.class) {
				return "INTEGER";
			}
			if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
				return "REAL";
			}
			return null;
		}
	}
}
