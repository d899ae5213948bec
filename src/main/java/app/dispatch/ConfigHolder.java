/*
 * Looks up values in the app config held in the shared static field config, which other code must
 * set before lookups return real data; until then each getter returns a fixed fallback ("", "" or
 * 30).
 */
package app.dispatch;

import filters.ConfigItemFilter;
import streams.ListStream;
import tw.com.peldetra.yangming.Response.ConfigDO;

public abstract class ConfigHolder {
    public static ConfigDO config;

    public static String getConfigValue(String key) {
        if (config == null)
            return "";
        ConfigDO.ItemConfigDO item = (ConfigDO.ItemConfigDO) ListStream.of(config.data.configList)
                .filter(new ConfigMatcher(key, 0))
                .first();
        // A key the config does not hold gives null.
        return item == null ? null : item.value;
    }

    public static String getSecondaryConfig() {
        if (config == null)
            return "";
        // Unlike getConfigValue, this method and getItemLimit do not null-check the first match,
        // so if no item matches and first() yields null they throw NullPointerException;
        // getItemLimit also throws NumberFormatException on a non-numeric value.
        return ((ConfigDO.ItemConfigDO) ListStream.of(config.data.configList)
                .filter(new ConfigItemFilter(7))
                .first()).value;
    }

    public static int getItemLimit() {
        if (config == null)
            return 30;
        return Integer.parseInt(
            ((ConfigDO.ItemConfigDO) ListStream.of(config.data.configList)
                .filter(new ConfigItemFilter(2))
                .first()).value);
    }
}
