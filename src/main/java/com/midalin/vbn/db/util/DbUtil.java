/*
 * Hands out one shared SearchHistoryService, built lazily around the search-history DAO taken from
 * the DbCore session.
 */
package com.midalin.vbn.db.util;

import android.content.Context;

import com.midalin.vbn.db.dao.Search_HistoryDao;
import com.midalin.vbn.db.service.SearchHistoryService;

/**
 * Database Util
 */
public class DbUtil {
    private static SearchHistoryService searchHistoryService;

    private static Search_HistoryDao getSearch_HistoryDao(Context context) {
        return DbCore.getInstance(context).getDaoSession().getSearch_HistoryDao();
    }

    public static SearchHistoryService getSearchHistoryService(Context context) {
        // Only the first call's context is used; later calls return the cached service whatever
        // context they pass.
        if (searchHistoryService == null) {
            searchHistoryService = new SearchHistoryService(getSearch_HistoryDao(context));
        }
        return searchHistoryService;
    }

}
