/* Stand-in for DBFlow 4.x (not served): SELECT * or SELECT COUNT(*), waiting for its table. */
package com.raizlabs.android.dbflow.sql.language;

public class Select {
    private final String statement;

    Select(String statement) {
        this.statement = statement;
    }

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(statement, table);
    }
}
