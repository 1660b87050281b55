// Stand-in for LitePal (org.litepal.LitePal): a small ORM on android.database.sqlite, one table per bean class.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each bean class gets a table named after its simple name, with an "id" primary key and one column
 * per non-static, non-transient field of a simple type (String, int, long, short, float, double,
 * boolean and their boxes); other fields are ignored. Conditions are LitePal style: the WHERE
 * clause first, then its arguments, which are always bound as parameters. All calls share one lock,
 * so a worker thread may save while the UI thread reads.
 */
public class LitePal {

    /**
     * The name is fixed in this stub, while LitePal takes the database name, version and mapped
     * classes from assets/litepal.xml.
     */
    private static final String DB_NAME = "litepal.db";

    private static Context context;
    private static SQLiteDatabase db;
    private static final Set<Class<?>> tables = new HashSet<>();
    private static final Map<Class<?>, List<Field>> columns = new HashMap<>();

    // Done by LitePalApplication.onCreate; a new context (a new app instance) reopens the database.
    public static synchronized void initialize(Context ctx) {
        if (ctx == context) {
            return;
        }
        if (db != null) {
            db.close();
        }
        db = null;
        tables.clear();
        context = ctx;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null);
    }

    // The row with the lowest id, or null.
    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, null, " LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    // Deletes the matching rows (all rows without a condition) and returns how many went.
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase d = table(modelClass);
        String where = conditions.length > 0 ? conditions[0] : null;
        return d.delete(modelClass.getSimpleName(), where, args(conditions));
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    static synchronized <T> List<T> query(Class<T> modelClass, String[] conditions, String limit) {
        SQLiteDatabase d = table(modelClass);
        List<Field> fields = columns(modelClass);
        StringBuilder sql = new StringBuilder("SELECT id");
        for (Field f : fields) {
            sql.append(", \"").append(f.getName()).append('"');
        }
        sql.append(" FROM ").append(modelClass.getSimpleName());
        if (conditions != null && conditions.length > 0) {
            sql.append(" WHERE ").append(conditions[0]);
        }
        sql.append(" ORDER BY id").append(limit == null ? "" : limit);
        List<T> result = new ArrayList<>();
        try (Cursor c = d.rawQuery(sql.toString(), conditions == null ? null : args(conditions))) {
            while (c.moveToNext()) {
                T model = newInstance(modelClass);
                ((LitePalSupport) model).assignBaseObjId(c.getLong(0));
                for (int i = 0; i < fields.size(); i++) {
                    read(c, i + 1, fields.get(i), model);
                }
                result.add(model);
            }
        }
        return result;
    }

    // save(): update the object's own row when it has one, otherwise insert and take the new id.
    public static synchronized void saveModel(LitePalSupport model) {
        if (model.getBaseObjId() > 0 && updateRow(model, model.getBaseObjId()) > 0) {
            return;
        }
        SQLiteDatabase d = table(model.getClass());
        List<Field> fields = columns(model.getClass());
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(model.getClass().getSimpleName()).append(" (");
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < fields.size(); i++) {
            sql.append(i == 0 ? "\"" : ", \"").append(fields.get(i).getName()).append('"');
            marks.append(i == 0 ? "?" : ", ?");
        }
        sql.append(") VALUES (").append(marks).append(')');
        try (SQLiteStatement st = d.compileStatement(sql.toString())) {
            for (int i = 0; i < fields.size(); i++) {
                bind(st, i + 1, get(fields.get(i), model));
            }
            model.assignBaseObjId(st.executeInsert());
        }
    }

    public static synchronized void saveOrUpdateModel(LitePalSupport model, String... conditions) {
        List<Long> ids = new ArrayList<>();
        if (conditions.length > 0) {
            String sql = "SELECT id FROM " + model.getClass().getSimpleName() + " WHERE " + conditions[0] + " ORDER BY id";
            try (Cursor c = table(model.getClass()).rawQuery(sql, args(conditions))) {
                while (c.moveToNext()) {
                    ids.add(c.getLong(0));
                }
            }
        }
        if (ids.isEmpty()) {
            saveModel(model);
            return;
        }
        for (long id : ids) {
            updateRow(model, id);
        }
        model.assignBaseObjId(ids.get(0));
    }

    // updateAll(): only fields holding a non-default value (not null, 0 or false) are written.
    public static synchronized int updateAllModel(LitePalSupport model, String... conditions) {
        SQLiteDatabase d = table(model.getClass());
        List<Field> set = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (Field f : columns(model.getClass())) {
            Object v = get(f, model);
            boolean isDefault = v == null || (f.getType().isPrimitive()
                    && (Boolean.FALSE.equals(v) || (v instanceof Number && ((Number) v).doubleValue() == 0)));
            if (!isDefault) {
                set.add(f);
                values.add(v);
            }
        }
        if (set.isEmpty()) {
            return 0;
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(model.getClass().getSimpleName()).append(" SET ");
        for (int i = 0; i < set.size(); i++) {
            sql.append(i == 0 ? "\"" : ", \"").append(set.get(i).getName()).append("\" = ?");
        }
        if (conditions.length > 0) {
            sql.append(" WHERE ").append(conditions[0]);
        }
        try (SQLiteStatement st = d.compileStatement(sql.toString())) {
            for (int i = 0; i < values.size(); i++) {
                bind(st, i + 1, values.get(i));
            }
            String[] a = args(conditions);
            for (int i = 0; i < a.length; i++) {
                st.bindString(values.size() + i + 1, a[i]);
            }
            return st.executeUpdateDelete();
        }
    }

    // Writes all fields of the model into row id; returns the number of rows changed.
    private static int updateRow(LitePalSupport model, long id) {
        SQLiteDatabase d = table(model.getClass());
        List<Field> fields = columns(model.getClass());
        StringBuilder sql = new StringBuilder("UPDATE ").append(model.getClass().getSimpleName()).append(" SET ");
        for (int i = 0; i < fields.size(); i++) {
            sql.append(i == 0 ? "\"" : ", \"").append(fields.get(i).getName()).append("\" = ?");
        }
        sql.append(" WHERE id = ?");
        try (SQLiteStatement st = d.compileStatement(sql.toString())) {
            for (int i = 0; i < fields.size(); i++) {
                bind(st, i + 1, get(fields.get(i), model));
            }
            st.bindLong(fields.size() + 1, id);
            return st.executeUpdateDelete();
        }
    }

    // The database, with the table for this class created on first use.
    private static SQLiteDatabase table(Class<?> modelClass) {
        if (db == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal is not initialized");
            }
            db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        }
        // A table is created the first time its class is used and is never altered afterwards, so
        // a field added to an existing bean gets no column; LitePal creates the tables listed in
        // litepal.xml and upgrades them when the version there rises.
        if (tables.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(modelClass.getSimpleName())
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(modelClass)) {
                Class<?> t = f.getType();
                String type = t == String.class ? "TEXT"
                        : (t == float.class || t == Float.class || t == double.class || t == Double.class) ? "REAL" : "INTEGER";
                sql.append(", \"").append(f.getName()).append("\" ").append(type);
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    // Persisted fields, superclass fields first, down to (not including) LitePalSupport.
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> list = columns.get(modelClass);
        if (list == null) {
            list = new ArrayList<>();
            List<Class<?>> chain = new ArrayList<>();
            for (Class<?> k = modelClass; k != null && k != LitePalSupport.class && k != Object.class; k = k.getSuperclass()) {
                chain.add(0, k);
            }
            for (Class<?> k : chain) {
                for (Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic() && supported(f.getType())) {
                        f.setAccessible(true);
                        list.add(f);
                    }
                }
            }
            columns.put(modelClass, list);
        }
        return list;
    }

    /**
     * LitePal also maps java.util.Date fields, but here such a field gets no column, so its value
     * is neither saved nor loaded.
     */
    private static boolean supported(Class<?> t) {
        return t == String.class || t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == float.class || t == Float.class
                || t == double.class || t == Double.class || t == boolean.class || t == Boolean.class;
    }

    private static String[] args(String[] conditions) {
        return conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : new String[0];
    }

    private static void bind(SQLiteStatement st, int index, Object v) {
        if (v == null) {
            st.bindNull(index);
        } else if (v instanceof String) {
            st.bindString(index, (String) v);
        } else if (v instanceof Boolean) {
            st.bindLong(index, (Boolean) v ? 1 : 0);
        } else if (v instanceof Float || v instanceof Double) {
            st.bindDouble(index, ((Number) v).doubleValue());
        } else {
            st.bindLong(index, ((Number) v).longValue());
        }
    }

    private static void read(Cursor c, int i, Field f, Object model) {
        if (c.isNull(i)) {
            return;
        }
        Class<?> t = f.getType();
        Object v;
        if (t == String.class) {
            v = c.getString(i);
        } else if (t == int.class || t == Integer.class) {
            v = c.getInt(i);
        } else if (t == long.class || t == Long.class) {
            v = c.getLong(i);
        } else if (t == short.class || t == Short.class) {
            v = c.getShort(i);
        } else if (t == float.class || t == Float.class) {
            v = c.getFloat(i);
        } else if (t == double.class || t == Double.class) {
            v = c.getDouble(i);
        } else {
            v = c.getInt(i) != 0;
        }
        try {
            f.set(model, v);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object get(Field f, Object model) {
        try {
            return f.get(model);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> k = modelClass.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
