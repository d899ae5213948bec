package app.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.dispatch.ConfigHolder;
import app.filters.ConfigItemFilter;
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
                if (configDO == null) {
                    str = "";
                } else {
                    str = ((ConfigDO.ItemConfigDO) q0.c_2.i(configDO.data.configList)
                            .g(new ConfigItemFilter(6)).j()).value;
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(str));
                this.fragment.O(intent);
                return;
            default:
                ConfigDO configDO2 = ConfigHolder.config;
                if (configDO2 == null) {
                    str = "";
                } else {
                    str = ((ConfigDO.ItemConfigDO) q0.c_2.i(configDO2.data.configList)
                            .g(new ConfigItemFilter(4)).j()).value;
                }
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse(str));
                this.fragment.O(intent2);
                return;
        }
    }
}
