package com.midalin.vbn.db.util;

import android.database.sqlite.SQLiteDatabase;

/**
 * Migration to version 1; nothing to change.
 */
public class V1Migration implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) {
    }

}
