/*
 * Predicate for ListStream filters that matches a DashboardItem whose json equals the target's and
 * whose type equals it by ==.
 */
package app.tracking2;

import dashboard.DashboardItem;
import filters.ItemPredicate;

public final class RecordMatcher implements ItemPredicate {
    public final int matchMode;
    public final DashboardItem target;

    public RecordMatcher(DashboardItem item, int matchMode) {
        this.matchMode = matchMode;
        target = item;
    }

    @Override
    public final boolean matches(Object o) {
        // The mode only selects a branch; every mode, including any value other than 0 and 1,
        // applies the same test.
        switch (matchMode) {
            case 0:
                // isOnDashboard
                DashboardItem item = (DashboardItem) o;
                return item.json.equals(target.json) && item.type == target.type;
            case 1:
                // saveToDashboard
                item = (DashboardItem) o;
                return item.json.equals(target.json) && item.type == target.type;
            default:
                // removeFromDashboard
                item = (DashboardItem) o;
                return item.json.equals(target.json) && item.type == target.type;
        }
    }

}
