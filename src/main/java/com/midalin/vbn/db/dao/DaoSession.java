/*
 * Builds a greenDAO session holding one DAO, for Search_History: the constructor copies that DAO's
 * config from the given map, sets up an identity scope of the requested type on the copy, then
 * creates and registers the DAO.
 */
package com.midalin.vbn.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.midalin.vbn.db.model.Search_History;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig search_HistoryDaoConfig;

    private final Search_HistoryDao search_HistoryDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a config for Search_HistoryDao.class; cloning keeps the scope set up
        // below on this session's copy, leaving the map's entry unchanged.
        search_HistoryDaoConfig = daoConfigMap.get(Search_HistoryDao.class).clone();
        search_HistoryDaoConfig.initIdentityScope(type);

        search_HistoryDao = new Search_HistoryDao(search_HistoryDaoConfig, this);

        registerDao(Search_History.class, search_HistoryDao);
    }

    public void clear() {
        // Drops the cached entities, so later loads build them again from the rows.
        search_HistoryDaoConfig.getIdentityScope().clear();
    }

    public Search_HistoryDao getSearch_HistoryDao() {
        return search_HistoryDao;
    }

}
