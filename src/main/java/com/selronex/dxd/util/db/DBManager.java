/*
 * Gives out one SQLite database and the query helper that reads it. openDatabase must run before
 * getCityQueryOperator; before that, or after closeDatabase, the helper gets a null database.
 * closeDatabase sets the field back to null, so the next openDatabase opens it again.
 */
package com.selronex.dxd.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens the local area database. On first open its `city` table (code, name, level 1-4 for
 * province, city, area, street, parentId) is filled from the asset city.csv.
 */
public class DBManager {
    private static final String DB_NAME = "city.db";
    private static final String CITY_FILE = "city.csv";

    private final Context context;
    private SQLiteDatabase database;

    public DBManager(Context context) {
        // Keeps the application context, so the manager does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public void openDatabase() {
        if (database == null || !database.isOpen()) {
            database = new CityOpenHelper(context).getWritableDatabase();
        }
    }

    public CityQueryOperator getCityQueryOperator() {
        // Passes the database as it is now, so each call after a reopen gets a new operator.
        return new CityQueryOperator(context, database);
    }

    public void closeDatabase() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    private static class CityOpenHelper extends SQLiteOpenHelper {
        private final Context context;

        CityOpenHelper(Context context) {
            // Schema version 1. onUpgrade does nothing, so raising the version would leave the
            // existing table and its rows as they are.
            super(context, DB_NAME, null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // code is the primary key. Insert returns -1 for a row whose code is already there, so
            // the first line with a given code is kept.
            db.execSQL("CREATE TABLE city (code TEXT PRIMARY KEY, name TEXT, level INTEGER, parentId TEXT)");
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        context.getAssets().open(CITY_FILE), "UTF-8"));
                try {
                    // Skips the first line, which is the CSV header.
                    reader.readLine(); // header
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Fields are read by position on a plain comma split. Lines with fewer
                        // than four fields are skipped, and fields after the fourth are ignored.
                        String[] fields = line.split(",");
                        if (fields.length < 4) {
                            continue;
                        }
                        ContentValues values = new ContentValues();
                        values.put("code", fields[0]);
                        values.put("name", fields[1]);
                        // A level that is not a number throws NumberFormatException, which is not
                        // caught here and stops the import.
                        values.put("level", Integer.parseInt(fields[2]));
                        values.put("parentId", fields[3]);
                        db.insert("city", null, values);
                    }
                } finally {
                    reader.close();
                }
            } catch (IOException e) {
                // SQLiteOpenHelper runs onCreate in a transaction, so this exception rolls back
                // the table and its rows, and the next open tries the import again.
                throw new IllegalStateException("cannot read " + CITY_FILE, e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
