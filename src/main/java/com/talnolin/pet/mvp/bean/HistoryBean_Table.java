package com.talnolin.pet.mvp.bean;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.b_2;
import com.raizlabs.android.dbflow.e.a.a.a_2;
import com.raizlabs.android.dbflow.e.a.a.c_2;
import com.raizlabs.android.dbflow.e.a.v;
import com.raizlabs.android.dbflow.e.a.x;
import com.raizlabs.android.dbflow.e.a.y;
import com.raizlabs.android.dbflow.e.d.d_2;
import com.raizlabs.android.dbflow.structure.b.g_2;
import com.raizlabs.android.dbflow.structure.b.j;
import com.raizlabs.android.dbflow.structure.i_2;

/**
 * This is generated code. Please do not modify
 */
public final class HistoryBean_Table extends i_2<HistoryBean> {
    /**
     * Column property for the auto-increment primary key. Also used by getPrimaryConditionClause
     * to match a row by id.
     */
    public static final c_2<Integer> id = new c_2<Integer>((Class<?>) HistoryBean.class, "id");

    public static final c_2<String> content =
            new c_2<String>((Class<?>) HistoryBean.class, "content");

    /**
     * Order is id, then content, the same order the compiled statement binds them.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = {id, content};

    public HistoryBean_Table(b_2 database) {
        super(database);
    }

    @Override
    public final Class<HistoryBean> getModelClass() {
        return HistoryBean.class;
    }

    @Override
    public final v getPrimaryConditionClause(HistoryBean model) {
        v clause = v.i();
                    // The row is matched on id alone, so two models with the same id address the
                    // same row.
                    clause.b(id.b(model.getId()));
                    return clause;
    }

    @Override
    public final c_2 getProperty(String columnName) {
        // Cases are backtick-quoted, so only the normalised, quoted form of a name matches. Any
        // other name throws.
        columnName = com.raizlabs.android.dbflow.e.c_2.f(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`content`": {
                return content;
            }
            default:
            throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(HistoryBean model, Number id) {
        // Narrows to int. A generated id above Integer.MAX_VALUE would wrap.
        model.setId((int) id.intValue());
    }

    @Override
    public final Number getAutoIncrementingId(HistoryBean model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out id so SQLite's AUTOINCREMENT assigns it. Pairs with bindToInsertStatement at
        // start 0, which binds content to index 1.
        return "INSERT INTO `HistoryBean`(`content`) VALUES (?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes id explicitly. Pairs with bindToStatement, which binds id to 1 and content to
        // 2.
        return "INSERT INTO `HistoryBean`(`id`,`content`) VALUES (?,?)";
    }

    @Override
    public final void bindToInsertStatement(g_2 statement, HistoryBean model, int start) {
        // Index is offset by start. At start 0 content goes to 1; at start 1 (from
        // bindToStatement) it goes to 2.
        statement.b(start + 1, model.getContent());
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, HistoryBean model) {
        contentValues.put("`id`", model.getId());
        // Called after id is put, so the full row is id plus content.
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, HistoryBean model) {
        values.put("`content`", model.getContent());
    }

    @Override
    public final void bindToStatement(g_2 statement, HistoryBean model) {
        statement.a(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final boolean exists(HistoryBean model, com.raizlabs.android.dbflow.structure.b.i_2 wrapper) {
        // An id of 0 or less means the model was never saved. The query is skipped and the result
        // is false.
        return model.getId() > 0 &&
        y.b().a(HistoryBean.class).a(new x[]{getPrimaryConditionClause(model)}).f(wrapper);
    }

    @Override
    public final String getTableName() {
        return "`HistoryBean`";
    }

    @Override
    public final void loadFromCursor(j cursor, HistoryBean model) {
        model.setId(cursor.b("id"));
        model.setContent(cursor.a("content"));
    }

    @Override
    public final d_2<HistoryBean> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.e.d.a_2<HistoryBean>();
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `HistoryBean` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `HistoryBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `content` TEXT)";
    }

    @Override
    public final HistoryBean newInstance() {
        return new HistoryBean();
    }

    @Override
    public final void bindToDeleteStatement(g_2 deleteStatement, HistoryBean model) {
        deleteStatement.a(1, model.getId());
    }

    @Override
    public final String getUpdateStatementQuery() {
        // id is bound twice: as the new value at 1 and in the WHERE at 3.
        return "UPDATE `HistoryBean` SET `id`=?,`content`=? WHERE `id`=?";
    }

    @Override
    public final void bindToUpdateStatement(g_2 update, HistoryBean model) {
        update.a(1, model.getId());
        update.b(2, model.getContent());
        update.a(3, model.getId());
    }

}
