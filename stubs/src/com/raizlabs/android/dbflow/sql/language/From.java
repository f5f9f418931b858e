/* Stand-in for DBFlow 4.x (not served): a query on one table, without conditions yet. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

/**
 * Each method except where(...) starts a condition-free Where and passes the call on.
 */
public class From<TModel> {
    final String statement;
    final Class<TModel> table;

    From(String statement, Class<TModel> table) {
        this.statement = statement;
        this.table = table;
    }

    public Where<TModel> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        return where().orderBy(property, ascending);
    }

    public Where<TModel> limit(int count) {
        return where().limit(count);
    }

    public List<TModel> queryList() {
        return where().queryList();
    }

    public TModel querySingle() {
        return where().querySingle();
    }

    public void execute() {
        where().execute();
    }
}
