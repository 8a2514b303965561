/*
 * Process-wide singleton that opens the app database on first need and hands out one DaoMaster and
 * one DaoSession over it. getDaoSession calls getDaoMaster, which calls init, so the database
 * opens on the first of these calls and later calls reuse the same objects.
 */
package com.midalin.vbn.db.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.midalin.vbn.db.dao.DaoMaster;
import com.midalin.vbn.db.dao.DaoSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据库核心：打开（或创建）应用数据库，持有 DaoMaster 和 DaoSession。
 * 升级时依次执行旧版本之后每个版本的 Migration。
 */
public class DbCore {
    private static final String DEFAULT_DB_NAME = "vbn.db";

    private static DbCore instance;

    private final Context mContext;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    private DbCore(Context context) {
        // Keeps the application context rather than the caller's, since the singleton outlives any
        // one screen; only the first caller's context is ever used.
        mContext = context.getApplicationContext();
    }

    public static DbCore getInstance(Context context) {
        if (instance == null) {
            synchronized (DbCore.class) {
                if (instance == null) {
                    instance = new DbCore(context);
                }
            }
        }
        return instance;
    }

    /** 打开默认数据库；已打开时不再重复打开 */
    public synchronized void init() {
        if (daoMaster == null) {
            UpgradeHelper helper = new UpgradeHelper(mContext, DEFAULT_DB_NAME);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
    }

    public synchronized DaoMaster getDaoMaster() {
        init();
        return daoMaster;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = getDaoMaster().newSession();
        }
        return daoSession;
    }

    /**
     * 版本号 -> 升级到该版本要做的 Migration
     */
    private static class UpgradeHelper extends DaoMaster.OpenHelper {
        private static final Map<Integer, Migration> MIGRATIONS = new HashMap<Integer, Migration>();

        static {
            MIGRATIONS.put(1, new V1Migration());
        }

        UpgradeHelper(Context context, String name) {
            super(context, name, null);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Runs the migration for each version after oldVersion up to newVersion in ascending
            // order; for example 2 to 4 looks up 3 then 4, and a version with no entry is skipped.
            for (int version = oldVersion + 1; version <= newVersion; version++) {
                Migration migration = MIGRATIONS.get(version);
                if (migration != null) {
                    migration.migrate(db);
                }
            }
        }
    }
}
