/*
 * Runs DBFlow queries on the HistoryBean table, using the generated HistoryBean_Table columns id
 * and content.
 */
package com.talnolin.pet.database.history;

import com.talnolin.pet.mvp.bean.HistoryBean;
import com.talnolin.pet.mvp.bean.HistoryBean_Table;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

/**
 * 搜索历史: HistoryBean 表的静态操作
 */
public class HistoryDao {
    private static final int RECENT_COUNT = 10;

    /**
     * 最近的搜索, 新的在前
     */
    public static List<HistoryBean> loadRecentHistory() {
        // Sorted by descending autoincrement id, so with 12 rows saved this returns ids 12 down to
        // 3.
        return SQLite.select().from(HistoryBean.class)
                .orderBy(HistoryBean_Table.id, false)
                .limit(RECENT_COUNT)
                .queryList();
    }

    public static void clearHistory() {
        SQLite.delete(HistoryBean.class)
                .execute();
    }

    /**
     * 同样内容的记录已有时不再保存
     */
    public static void saveIfNotExists(HistoryBean historyBean) {
        // Matching is on exact content, so a repeated search keeps its old row and id and does not
        // move to the front of loadRecentHistory.
        HistoryBean saved = SQLite.select().from(HistoryBean.class)
                .where(HistoryBean_Table.content.eq(historyBean.getContent()))
                .querySingle();
        if (saved == null) {
            FlowManager.getModelAdapter(HistoryBean.class).save(historyBean);
        }
    }
}
