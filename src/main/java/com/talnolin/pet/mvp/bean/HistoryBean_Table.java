/*
 * Maps HistoryBean objects to the SQLite table `HistoryBean` for DBFlow's ModelAdapter, using an
 * auto-increment integer `id` and a text `content` column. A new row goes through the insert
 * statement, which omits `id` so SQLite assigns one, and updateAutoIncrement then writes that id
 * back onto the model. Update, delete, exists and the primary-key clause all find a row by `id`
 * alone. The compiled statement carries both columns.
 */
package com.talnolin.pet.mvp.bean;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * This is generated code. Please do not modify
 */
public final class HistoryBean_Table extends ModelAdapter<HistoryBean> {
    /**
     * Column property used to build the `id = ?` primary-key condition and to map the name back in
     * getProperty.
     */
    public static final Property<Integer> id = new Property<Integer>((Class<?>) HistoryBean.class, "id");

    public static final Property<String> content =
            new Property<String>((Class<?>) HistoryBean.class, "content");

    /**
     * Holds both columns in table order, id then content, matching the compiled insert and the
     * creation query.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, content};

    public HistoryBean_Table(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final Class<HistoryBean> getModelClass() {
        return HistoryBean.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(HistoryBean model) {
        // The key is `id` alone, so two models with the same id count as the same row for exists,
        // update and delete.
        OperatorGroup clause = OperatorGroup.clause();
                    clause.and(id.eq(model.getId()));
                    return clause;
    }

    @Override
    public final Property getProperty(String columnName) {
        // The switch cases are backtick-quoted, so the name is quoted first and a bare `content`
        // reaches the `content` case; any other name throws IllegalArgumentException.
        columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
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
        // The new row id returned by the insert arrives as a Number and is narrowed to int to fit
        // the model's id.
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
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves `id` out so SQLite assigns it; the single placeholder is filled by
        // bindToInsertStatement with start 0.
        return "INSERT INTO `HistoryBean`(`content`) VALUES (?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Both columns are bound by bindToStatement: id at index 1, then content at 2 through the
        // shared insert binder.
        return "INSERT INTO `HistoryBean`(`id`,`content`) VALUES (?,?)";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, HistoryBean model, int start) {
        // start is an offset: 0 from the insert statement gives index 1, 1 from bindToStatement
        // gives index 2. A null content binds SQL NULL.
        statement.bindStringOrNull(start + 1, model.getContent());
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, HistoryBean model) {
        // Full row values add `id` before the content shared with bindToInsertValues, which alone
        // leaves id to the database.
        contentValues.put("`id`", model.getId());
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, HistoryBean model) {
        values.put("`content`", model.getContent());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, HistoryBean model) {
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final boolean exists(HistoryBean model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        // An id of 0 or below is taken as never saved and returns false without a query; otherwise
        // it counts rows matching the id.
        return model.getId() > 0 &&
        SQLite.selectCountOf().from(HistoryBean.class).where(new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(wrapper);
    }

    @Override
    public final String getTableName() {
        return "`HistoryBean`";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, HistoryBean model) {
        // Missing or null columns fall back to the cursor's defaults instead of throwing.
        model.setId(cursor.getIntOrDefault("id"));
        model.setContent(cursor.getStringOrDefault("content"));
    }

    @Override
    public final ModelSaver<HistoryBean> createSingleModelSaver() {
        // This saver inserts through the id-less statement and then passes the new row id to
        // updateAutoIncrement.
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<HistoryBean>();
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `HistoryBean` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run on every open; AUTOINCREMENT keeps SQLite from reusing ids
        // of deleted rows.
        return "CREATE TABLE IF NOT EXISTS `HistoryBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `content` TEXT)";
    }

    @Override
    public final HistoryBean newInstance() {
        return new HistoryBean();
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement deleteStatement, HistoryBean model) {
        deleteStatement.bindLong(1, model.getId());
    }

    @Override
    public final String getUpdateStatementQuery() {
        // `id` is both set and matched, so bindToUpdateStatement binds the model's id at indexes 1
        // and 3 and the key stays unchanged.
        return "UPDATE `HistoryBean` SET `id`=?,`content`=? WHERE `id`=?";
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement update, HistoryBean model) {
        update.bindLong(1, model.getId());
        update.bindStringOrNull(2, model.getContent());
        update.bindLong(3, model.getId());
    }

}
