/*
 * Plain holder with public mutable fields, filled by parsing a stored footprint entry and read by
 * StatusFilter and ConfigItemFilter.
 */
package dashboard;

/**
 * One saved link of the footprint list, stored as JSON in DASHBOARD_KEY_SET. type is the kind of
 * search (1 vessel; 2 to 5 the cargo searches), json the search request as JSON (type and json
 * identify the item), timestamp the time it was saved, in ms.
 */
public class DashboardItem {
    public int type;
    public String json;
    public long timestamp;
}
