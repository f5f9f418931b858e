/* Stand-in for DBFlow 4.x (not served): a condition of a WHERE clause. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    /**
     * Appends the condition with a "?" for each value, and the values in the same order to args.
     */
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
