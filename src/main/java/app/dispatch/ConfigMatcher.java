/*
 * Predicate for ListStream filters: mode 0 matches a config item by attribute, mode 1 matches a
 * country by full name, and any other mode matches a country by short name.
 */
package app.dispatch;

import filters.ItemPredicate;
import tw.com.peldetra.yangming.Response.ConfigDO;
import tw.com.peldetra.yangming.Response.CountryNameDO;

public final class ConfigMatcher implements ItemPredicate {
    public final int mode;
    public final String target;

    public ConfigMatcher(String targetValue, int mode) {
        this.mode = mode;
        target = targetValue;
    }

    @Override
    public final boolean test(Object value) {
        switch (mode) {
            case 0:
                // target is the argument of equals, so a null target just fails to match, while a
                // null attribute or name on the item throws NullPointerException.
                return ((ConfigDO.ItemConfigDO)value).attribute.equals(target);
            case 1:
                return ((CountryNameDO)value).Full.equals(target);
            default:
                return ((CountryNameDO)value).Short.equals(target);
        }
    }
}
