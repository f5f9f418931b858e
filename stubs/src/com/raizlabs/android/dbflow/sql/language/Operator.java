/* Stand-in for DBFlow 4.x (not served): "column op value", the value going in as a parameter. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

public class Operator<T> implements SQLOperator {
    private final IProperty property;
    private final String operation;
    private final T value;

    public Operator(IProperty property, String operation, T value) {
        this.property = property;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(property.getQuery()).append(operation).append('?');
        args.add(value);
    }
}
