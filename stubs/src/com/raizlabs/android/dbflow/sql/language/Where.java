/* Stand-in for DBFlow 4.x (not served): a query with its conditions, order and limit, run on the table's database.
   Every value goes in as a "?" parameter. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Where<TModel> {
    private final From<TModel> from;
    private final List<SQLOperator> conditions;
    private final StringBuilder orderBy = new StringBuilder();
    private int limit = -1;

    Where(From<TModel> from, SQLOperator[] conditions) {
        this.from = from;
        this.conditions = new ArrayList<>(Arrays.asList(conditions));
    }

    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        orderBy.append(orderBy.length() == 0 ? " ORDER BY " : ",")
                .append(property.getQuery()).append(ascending ? " ASC" : " DESC");
        return this;
    }

    public Where<TModel> limit(int count) {
        limit = count;
        return this;
    }

    public List<TModel> queryList() {
        ModelAdapter<TModel> adapter = FlowManager.getModelAdapter(from.table);
        List<Object> args = new ArrayList<>();
        String query = getQuery(adapter, args);
        List<TModel> models = new ArrayList<>();
        FlowCursor cursor = FlowManager.getWritableDatabaseForTable(from.table).rawQuery(query, toStrings(args));
        try {
            while (cursor.moveToNext()) {
                TModel model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    public TModel querySingle() {
        limit(1);
        List<TModel> models = queryList();
        return models.isEmpty() ? null : models.get(0);
    }

    /**
     * For a SELECT COUNT(*): whether the count is above 0.
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String query = getQuery(FlowManager.getModelAdapter(from.table), args);
        FlowCursor cursor = wrapper.rawQuery(query, toStrings(args));
        try {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    public void execute() {
        List<Object> args = new ArrayList<>();
        String query = getQuery(FlowManager.getModelAdapter(from.table), args);
        DatabaseStatement statement = FlowManager.getWritableDatabaseForTable(from.table).compileStatement(query);
        try {
            String[] values = toStrings(args);
            for (int i = 0; i < values.length; i++) {
                statement.bindStringOrNull(i + 1, values[i]);
            }
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private String getQuery(ModelAdapter<TModel> adapter, List<Object> args) {
        StringBuilder query = new StringBuilder(from.statement).append(" FROM ").append(adapter.getTableName());
        for (int i = 0; i < conditions.size(); i++) {
            query.append(i == 0 ? " WHERE " : " AND ");
            conditions.get(i).appendConditionToQuery(query, args);
        }
        query.append(orderBy);
        if (limit >= 0) {
            query.append(" LIMIT ?");
            args.add(limit);
        }
        return query.toString();
    }

    private static String[] toStrings(List<Object> args) {
        String[] values = new String[args.size()];
        for (int i = 0; i < values.length; i++) {
            // Each value is bound as its String.valueOf text, so true goes in as "true"; DBFlow
            // instead passes values through its type converters, which write booleans as 1 and 0.
            values[i] = args.get(i) == null ? null : String.valueOf(args.get(i));
        }
        return values;
    }
}
