/*
 * One class serves as both a test and a sort key for list items, and kind decides how each Object
 * is cast. Kind 19 casts to DashboardItem, kind 20 to PortListItemDO, and every other kind to
 * ConfigDO.ItemConfigDO. apply always casts to DashboardItem, whatever the kind. An item of
 * another class throws ClassCastException.
 */
package filters;

import java.util.function.Function;

import dashboard.DashboardItem;
import tw.com.peldetra.yangming.Response.ConfigDO;
import tw.com.peldetra.yangming.Response.PortListItemDO;

/**
 * One filter for several lists, picked by kind. Kinds 1 to 11 pick the device config item whose
 * attribute is ATTRIBUTES[kind]: 1 VGM deadline days, 2 P2P date range in days, 3 port schedule
 * date range in days, 4 member register page, 5 VGM notice text, 6 member password page, 7 member
 * login key, 9 P2P default days to the end date, 10 privacy policy page, 11 P2P location file.
 * Kind 19 keeps the booking items of the footprint list (types 2 and 5), kind 20 the port where
 * the vessel is now (nowPosition "Y"). As a function, kind 14 gives a footprint item's sort key,
 * its timestamp.
 */
public final class ConfigItemFilter implements ItemPredicate, Function {
    /**
     * Indexed directly by kind. Entries 0 and 8 are null, so test with kind 0 or 8 throws
     * NullPointerException. Kinds past 11, other than 19 and 20, throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] ATTRIBUTES = {
            null,
            "VGM_DeadlineDays",
            "P2P_DateRange",
            "PORT_DateRange",
            "MEMBER_RegisterUrl",
            "VGM_Notice",
            "MEMBER_ForgotPwdUrl",
            "MEMBER_LoginKey",
            null,
            "P2P_DefaultDays",
            "HOME_PrivacyUrl",
            "P2P_LocationFile",
    };

    public final int kind;

    public ConfigItemFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        switch (kind) {
            case 19:
                int type = ((DashboardItem) item).type;
                // A type 2 or type 5 item passes; a type 3 item fails.
                return type == 2 || type == 5;
            case 20:
                // The constant is on the left of equals, so a null nowPosition simply fails the
                // test.
                return "Y".equals(((PortListItemDO) item).nowPosition);
            default:
                // Same order here: a config item with a null attribute fails instead of throwing.
                return ATTRIBUTES[kind].equals(((ConfigDO.ItemConfigDO) item).attribute);
        }
    }

    @Override
    public Object apply(Object item) {
        // The long is boxed to Long, which is Comparable, so this works as a KeyComparator key
        // function. Kind is not checked.
        return ((DashboardItem) item).timestamp;
    }
}
