/*
 * Keeps DashboardItems whose type matches exactly; for example, new StatusFilter(1) keeps vessel
 * items. Items of another class throw ClassCastException.
 */
package list;

import dashboard.DashboardItem;
import filters.ItemPredicate;

/**
 * Keeps the dashboard items of one type.
 */
public final class StatusFilter implements ItemPredicate {
    public final int type;

    public StatusFilter(int type) {
        this.type = type;
    }

    @Override
    public boolean test(Object item) {
        return ((DashboardItem) item).type == type;
    }
}
