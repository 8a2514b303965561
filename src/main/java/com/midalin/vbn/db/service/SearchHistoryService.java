/*
 * Thin wrapper over the search-history DAO: each method forwards to it, and queryBuilder hands
 * back a greenDAO builder for filtered or ordered reads.
 */
package com.midalin.vbn.db.service;

import com.midalin.vbn.db.dao.Search_HistoryDao;
import com.midalin.vbn.db.model.Search_History;

import de.greenrobot.dao.query.QueryBuilder;

/**
 * 搜索记录的增删改查
 */
public class SearchHistoryService {

    private final Search_HistoryDao dao;

    public SearchHistoryService(Search_HistoryDao dao) {
        this.dao = dao;
    }

    /** 新增一条记录，id 由数据库生成并写回 item */
    public void save(Search_History item) {
        dao.insert(item);
    }

    /** 按 id 更新已有记录 */
    public void update(Search_History item) {
        dao.update(item);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    /**
     * The builder runs against the same table; conditions are built from
     * Search_HistoryDao.Properties.
     */
    public QueryBuilder<Search_History> queryBuilder() {
        return dao.queryBuilder();
    }
}
