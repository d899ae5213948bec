/*
 * Opens a link from the loaded configuration in another app: mode 0 uses the item selected by
 * ConfigItemFilter(6), any other mode the one selected by ConfigItemFilter(4). LoginFragment
 * attaches mode 0 to tv007 and mode 1 to tv201.
 */
package app.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.dispatch.ConfigHolder;
import filters.ConfigItemFilter;
import streams.ListStream;
import tw.com.peldetra.yangming.Response.ConfigDO;

public final class UrlOpenClickListener implements View.OnClickListener {
    public final int mode;
    public final LoginFragment fragment;

    public UrlOpenClickListener(LoginFragment loginFragment, int i) {
        this.mode = i;
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        String str;
        switch (this.mode) {
            case 0:
                ConfigDO configDO = ConfigHolder.config;
                // Before config is loaded the click does nothing.
                if (configDO == null) {
                    return;
                } else {
                    str = ((ConfigDO.ItemConfigDO) ListStream.of(configDO.data.configList)
                            .filter(new ConfigItemFilter(6)).first()).value;
                }
                // ACTION_VIEW intent with the parsed value as data; startActivity throws
                // ActivityNotFoundException if no app can handle it.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(str));
                this.fragment.startActivity(intent);
                return;
            default:
                ConfigDO configDO2 = ConfigHolder.config;
                // Same null guard as mode 0; only the filter argument differs.
                if (configDO2 == null) {
                    return;
                } else {
                    str = ((ConfigDO.ItemConfigDO) ListStream.of(configDO2.data.configList)
                            .filter(new ConfigItemFilter(4)).first()).value;
                }
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse(str));
                this.fragment.startActivity(intent2);
                return;
        }
    }
}
