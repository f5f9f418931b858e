/* Stand-in for DBFlow 4.x (not served): one SQLite database of the app, opened through Android's SQLiteOpenHelper.
   Tables are created by FlowManager when their adapter is first used. */
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class DatabaseDefinition {
    private final SQLiteOpenHelper helper;
    private DatabaseWrapper database;

    DatabaseDefinition(Context context, String fileName, int version) {
        helper = new SQLiteOpenHelper(context, fileName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            database = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return database;
    }
}
