/* Stand-in for DBFlow 4.x (not served): the start of a query, e.g.
   SQLite.select().from(X.class).where(X_Table.id.eq(1)).queryList() or SQLite.delete(X.class).execute(). */
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {

    public static Select select() {
        return new Select("SELECT *");
    }

    public static Select selectCountOf() {
        return new Select("SELECT COUNT(*)");
    }

    public static <TModel> From<TModel> delete(Class<TModel> table) {
        return new From<>("DELETE", table);
    }
}
