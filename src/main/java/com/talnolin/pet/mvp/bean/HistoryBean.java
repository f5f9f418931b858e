package com.talnolin.pet.mvp.bean;

import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.talnolin.pet.database.AppDatabase;

/**
 * A search history row; HistoryBean_Table maps it to the table of the same name (columns id, content).
 */
@Table(database = AppDatabase.class)
public class HistoryBean {
    @PrimaryKey(autoincrement = true)
    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
