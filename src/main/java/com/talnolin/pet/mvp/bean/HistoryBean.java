package com.talnolin.pet.mvp.bean;

/**
 * A search history row; HistoryBean_Table maps it to the table of the same name (columns id, content).
 */
public class HistoryBean {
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
