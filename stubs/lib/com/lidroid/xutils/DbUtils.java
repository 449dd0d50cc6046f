// Stand-in for xUtils 2 DbUtils (not served): a small ORM over SQLite with the calls the app makes.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Builds each table on first use from the model's own declared non-static fields of seven types
 * (int, long, boolean, float, double, String, Date), so fields of other types or inherited from a
 * superclass are never stored. A field named id of type int or long is the only key it knows, and
 * a value of 0 counts as no key. Models without such a field are matched to their SQLite rowid
 * through the objects this instance has loaded or saved.
 */
public class DbUtils {
	private static final Map<String, DbUtils> OPEN = new HashMap<String, DbUtils>();

	private final SQLiteDatabase db;
	private final Set<Class<?>> created = new HashSet<Class<?>>();
	// Rows of the objects loaded or saved here, for models without an id field
	private final Map<Object, Long> rowids = new WeakHashMap<Object, Long>();

	private DbUtils(SQLiteDatabase db) {
		this.db = db;
	}

	// One instance per database file
	public static synchronized DbUtils create(Context context, String name) {
		String path = context.getDatabasePath(name).getPath();
		DbUtils u = OPEN.get(path);
		if (u == null || !u.db.isOpen()) {
			u = new DbUtils(context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null));
			OPEN.put(path, u);
		}
		return u;
	}

	// Updates the given columns (all when none are given)
	public synchronized void update(Object entity, String... cols) throws DbException {
		Long row = key(entity, true);
		try {
			db.update(table(entity.getClass()), values(entity, cols), "rowid=?", new String[]{row.toString()});
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	public synchronized void saveOrUpdate(Object entity) throws DbException {
		try {
			String t = table(entity.getClass());
			Long row = key(entity, false);
			if (row != null && db.update(t, values(entity), "rowid=?", new String[]{row.toString()}) > 0) {
				return;
			}
			ContentValues cv = values(entity);
			Field id = idField(entity.getClass());
			if (row != null && id != null) {
				cv.put("id", row);
			}
			long r = db.insertOrThrow(t, null, cv);
			rowids.put(entity, r);
			if (id != null) {
				if (id.getType() == int.class) {
					id.setInt(entity, (int) r);
				} else {
					id.setLong(entity, r);
				}
			}
		} catch (RuntimeException | IllegalAccessException e) {
			throw new DbException(e);
		}
	}

	public synchronized void delete(Object entity) throws DbException {
		Long row = key(entity, true);
		try {
			db.delete(table(entity.getClass()), "rowid=?", new String[]{row.toString()});
			rowids.remove(entity);
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	public synchronized void deleteAll(Class<?> type) throws DbException {
		try {
			db.delete(table(type), null, null);
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	public <T> List<T> findAll(Class<T> type) throws DbException {
		return findAll(Selector.from(type));
	}

	@SuppressWarnings("unchecked")
	public synchronized <T> List<T> findAll(Selector selector) throws DbException {
		Class<T> type = (Class<T>) selector.type;
		StringBuilder sql = new StringBuilder("SELECT rowid AS \"_rowid\", * FROM \"");
		String[] args = null;
		List<T> out = new ArrayList<T>();
		Cursor c = null;
		try {
			sql.append(table(type)).append('"');
			if (selector.column != null) {
				sql.append(" WHERE \"").append(selector.column).append("\" ").append(selector.op).append(" ?");
				args = new String[]{sqlText(selector.value)};
			}
			if (selector.order != null) {
				sql.append(" ORDER BY \"").append(selector.order).append('"');
			}
			c = db.rawQuery(sql.toString(), args);
			Constructor<T> make = type.getDeclaredConstructor();
			make.setAccessible(true);
			while (c.moveToNext()) {
				T o = make.newInstance();
				for (Field f : columns(type)) {
					int i = c.getColumnIndex(f.getName());
					if (i >= 0 && !c.isNull(i)) {
						read(o, f, c, i);
					}
				}
				rowids.put(o, c.getLong(0));
				out.add(o);
			}
		} catch (RuntimeException | ReflectiveOperationException e) {
			throw new DbException(e);
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return out;
	}

	private Long key(Object entity, boolean required) throws DbException {
		Long row = null;
		Field id = idField(entity.getClass());
		try {
			if (id != null) {
				long v = id.getLong(entity);
				row = v != 0 ? v : null;
			} else {
				row = rowids.get(entity);
			}
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		}
		if (row == null && required) {
			throw new DbException("no stored row for " + entity.getClass().getName());
		}
		return row;
	}

	private String table(Class<?> type) {
		Table t = type.getAnnotation(Table.class);
		String name = t != null ? t.name() : type.getName().replace('.', '_');
		if (created.add(type)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
			String sep = "";
			for (Field f : columns(type)) {
				Class<?> c = f.getType();
				sql.append(sep).append('"').append(f.getName()).append("\" ")
						.append(isId(f) ? "INTEGER PRIMARY KEY"
								: c == String.class ? "TEXT" : c == float.class || c == double.class ? "REAL" : "INTEGER");
				sep = ", ";
			}
			db.execSQL(sql.append(')').toString());
		}
		return name;
	}

	private static boolean isId(Field f) {
		return f.getName().equals("id") && (f.getType() == int.class || f.getType() == long.class);
	}

	private static Field idField(Class<?> type) {
		for (Field f : columns(type)) {
			if (isId(f)) {
				return f;
			}
		}
		return null;
	}

	// Declared non-static fields of a storable type
	private static List<Field> columns(Class<?> type) {
		List<Field> out = new ArrayList<Field>();
		for (Field f : type.getDeclaredFields()) {
			Class<?> c = f.getType();
			if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()
					|| !(c == int.class || c == long.class || c == boolean.class || c == float.class
					|| c == double.class || c == String.class || c == Date.class)) {
				continue;
			}
			f.setAccessible(true);
			out.add(f);
		}
		return out;
	}

	private static ContentValues values(Object entity, String... cols) {
		List<String> only = Arrays.asList(cols);
		ContentValues cv = new ContentValues();
		try {
			for (Field f : columns(entity.getClass())) {
				String n = f.getName();
				if (isId(f) || (!only.isEmpty() && !only.contains(n))) {
					continue;
				}
				Object v = f.get(entity);
				if (v == null) {
					cv.putNull(n);
				} else if (v instanceof Boolean) {
					cv.put(n, (Boolean) v ? 1 : 0);
				} else if (v instanceof Date) {
					cv.put(n, ((Date) v).getTime());
				} else if (v instanceof Float || v instanceof Double) {
					cv.put(n, ((Number) v).doubleValue());
				} else if (v instanceof Number) {
					cv.put(n, ((Number) v).longValue());
				} else {
					cv.put(n, (String) v);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return cv;
	}

	private static void read(Object o, Field f, Cursor c, int i) throws IllegalAccessException {
		Class<?> t = f.getType();
		if (t == int.class) {
			f.setInt(o, c.getInt(i));
		} else if (t == long.class) {
			f.setLong(o, c.getLong(i));
		} else if (t == boolean.class) {
			f.setBoolean(o, c.getInt(i) != 0);
		} else if (t == float.class) {
			f.setFloat(o, c.getFloat(i));
		} else if (t == double.class) {
			f.setDouble(o, c.getDouble(i));
		} else if (t == Date.class) {
			f.set(o, new Date(c.getLong(i)));
		} else {
			f.set(o, c.getString(i));
		}
	}

	private static String sqlText(Object v) {
		if (v instanceof Boolean) {
			return (Boolean) v ? "1" : "0";
		}
		return v instanceof Date ? String.valueOf(((Date) v).getTime()) : String.valueOf(v);
	}
}
