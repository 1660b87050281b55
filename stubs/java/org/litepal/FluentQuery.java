// Stand-in for LitePal (org.litepal.FluentQuery): the where(...).find(...) query LitepalUtil uses.
package org.litepal;

import java.util.List;

public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    // Matching rows in insertion order; empty, never null.
    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, conditions, null);
    }
}
