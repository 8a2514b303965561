package com.midalin.vbn.db.util;

import android.database.sqlite.SQLiteDatabase;

/**
 * A simple interface for SQLite migrations
 */
public interface Migration {

    void migrate(SQLiteDatabase db);

}
