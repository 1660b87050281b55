/*
 * Moves PicBean records between the PIC_BEAN table and Java objects. loadJson reads the bundled
 * JSON asset, parses it with CookbookUtils and inserts every record. searchType and searchName
 * read rows back through query, and updateList writes changed beans back by their _id. Every call
 * gets its database from GreenDaoManager, so init must have run first or getDb() yields null.
 */
package com.raldator.cookbook.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raldator.cookbook.ui.CookbookUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes PicBean rows in the database GreenDaoManager opened.
 */
public class DBHelp {
    private static final String TABLE = "PIC_BEAN";
    /**
     * The order here is the cursor column index order that query reads: index 0 is _id, index 9 is
     * COLLECT_NUM. Reordering it shifts every field.
     */
    private static final String[] COLUMNS = {"_id", "NAME", "TYPE", "PATH", "WID", "LEN", "IS_NEW",
            "IS_HOT", "LOOK_NUM", "COLLECT_NUM"};

    /** Imports every record of assets/cookbook/cookbook.json. */
    public static void loadJson(Context context) {
        List<PicBean> beans = CookbookUtils.parsePicBeans(readAsset(context, "cookbook/cookbook.json"));
        SQLiteDatabase db = GreenDaoManager.getInstance().getDb();
        // One transaction covers the whole import: either every record is inserted, or, if an
        // insert throws, none is kept. Calling loadJson twice inserts every record again as new
        // rows, because toValues leaves _id out and AUTOINCREMENT gives each row a fresh one.
        db.beginTransaction();
        try {
            for (PicBean bean : beans) {
                db.insert(TABLE, null, toValues(bean));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Dishes of one category, in import order; the list is mutable. */
    public static List<PicBean> searchType(String type) {
        return query("TYPE = ?", type);
    }

    /** Records with exactly this name. */
    public static List<PicBean> searchName(String name) {
        return query("NAME = ?", name);
    }

    /** Saves flags and counts (all fields) of records read from the database. */
    public static void updateList(List<PicBean> beans) {
        SQLiteDatabase db = GreenDaoManager.getInstance().getDb();
        db.beginTransaction();
        try {
            for (PicBean bean : beans) {
                // Rows are matched by bean.id alone. A bean that did not come from query keeps id
                // 0, matches no row and is silently not saved. All ten value columns are
                // rewritten, not only the flags and counts.
                db.update(TABLE, toValues(bean), "_id = ?", new String[]{String.valueOf(bean.id)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static List<PicBean> query(String where, String arg) {
        // Ordering by _id returns rows in insert order, which is the order of the JSON file. When
        // nothing matches, the result is an empty list.
        Cursor cursor = GreenDaoManager.getInstance().getDb().query(TABLE, COLUMNS, where, new String[]{arg}, null, null, "_id");
        List<PicBean> beans = new ArrayList<>();
        while (cursor.moveToNext()) {
            PicBean bean = new PicBean();
            bean.id = cursor.getLong(0);
            bean.name = cursor.getString(1);
            bean.type = cursor.getString(2);
            bean.path = cursor.getString(3);
            bean.wid = cursor.getInt(4);
            bean.len = cursor.getInt(5);
            // The boolean flags are stored as SQLite integers 1 and 0, so any non-zero value reads
            // back as true.
            bean.isNew = cursor.getInt(6) != 0;
            bean.isHot = cursor.getInt(7) != 0;
            bean.lookNum = cursor.getInt(8);
            bean.collectNum = cursor.getInt(9);
            beans.add(bean);
        }
        // The cursor is closed only after the loop finishes normally, so an exception from a
        // getter would leave it open.
        cursor.close();
        return beans;
    }

    private static ContentValues toValues(PicBean bean) {
        // _id is deliberately absent, so inserts let SQLite assign it and updates never change it.
        ContentValues values = new ContentValues();
        values.put("NAME", bean.name);
        values.put("TYPE", bean.type);
        values.put("PATH", bean.path);
        values.put("WID", bean.wid);
        values.put("LEN", bean.len);
        values.put("IS_NEW", bean.isNew);
        values.put("IS_HOT", bean.isHot);
        values.put("LOOK_NUM", bean.lookNum);
        values.put("COLLECT_NUM", bean.collectNum);
        return values;
    }

    /**
     * Copies the asset in 4096-byte chunks and decodes the whole result as UTF-8. A missing or
     * unreadable asset surfaces as an unchecked RuntimeException wrapping the IOException.
     */
    private static String readAsset(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
