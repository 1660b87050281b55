/*
 * Keeps one process-wide handle to the cookbook database and creates its only table, PIC_BEAN, on
 * first open. DBHelp reaches the handle through getDb(), which stays null until init has run.
 */
package com.raldator.cookbook.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Holds the cookbook's database (one table of PicBean rows) for DBHelp.
 */
public class GreenDaoManager {
    private static final GreenDaoManager instance = new GreenDaoManager();

    private Context appContext;
    private SQLiteDatabase db;

    public static GreenDaoManager getInstance() {
        return instance;
    }

    /** Opens the database once per application and makes sure the table exists. */
    public void init(Context context) {
        Context app = context.getApplicationContext();
        // Comparing application contexts makes repeated init calls from different activities a
        // no-op. The database is therefore opened only once per process.
        if (app == appContext) return;
        appContext = app;
        db = app.openOrCreateDatabase("cookbook.db", Context.MODE_PRIVATE, null);
        // The column names and types here must stay in step with DBHelp's COLUMNS and toValues.
        db.execSQL("CREATE TABLE IF NOT EXISTS PIC_BEAN (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "NAME TEXT, TYPE TEXT, PATH TEXT, WID INTEGER, LEN INTEGER, IS_NEW INTEGER, "
                + "IS_HOT INTEGER, LOOK_NUM INTEGER, COLLECT_NUM INTEGER)");
    }

    /**
     * Package-private, so only code in this package, such as DBHelp, touches the database
     * directly.
     */
    SQLiteDatabase getDb() {
        return db;
    }
}
