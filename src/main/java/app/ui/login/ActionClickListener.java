/*
 * Routes a click to one of five behaviors chosen by the mode passed at construction, casting owner
 * and the two arguments to the types that behavior needs. Mode 0 validates the login fields,
 * encrypts the credentials and sends the login request, whose reply LoginResultTask handles
 * through the MessageDispatchHandler built here. Mode 1 lists office region names, mode 2
 * validates a port search and opens the schedule page, mode 3 shows an action dialog, and any
 * other mode opens a service map page and records it as a recent search. Objects of the wrong type
 * for the mode fail with ClassCastException.
 */
package app.ui.login;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ApiRequestTask;
import androidx.fragment.app.FragmentActivity;

import app.dispatch.ConfigHolder;
import app.dispatch.DialogDismissListener;
import app.dispatch.MessageDispatchHandler;

import filters.ConfigItemFilter;
import json.JsonConverter;
import streams.ListStream;


import app.office.NearestOfficeFragment;
import app.office.RegionSelectListener;

import app.tracking2.PreferencesStore;
import app.tracking2.RequestParams;

import app.ui.list.ServiceCountryAdapter;
import app.ui.list.TrackingListAdapter;

import app.vessel.VesselPortScheduleFragment;
import app.vessel.VesselPortSearchFragment;

import servicesearch.ServiceSearchMapInfoFragment;

import weltenix.ConfirmDialogListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import tw.com.peldetra.yangming.GlobalParams;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.LoginData;
import tw.com.peldetra.yangming.Request.MemberLogin;
import tw.com.peldetra.yangming.Request.ServiceSearchMapInfo;
import tw.com.peldetra.yangming.Request.VesselSearchPortSchedule;
import tw.com.peldetra.yangming.Response.ConfigDO;
import tw.com.peldetra.yangming.Response.OfficeRegionDO;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; every value other than 0 to 3 takes the default branch.
     */
    public final int mode;
    /**
     * The object whose state the branch uses: LoginFragment, NearestOfficeFragment,
     * VesselPortSearchFragment, TrackingListAdapter or ServiceCountryAdapter, by mode;
     * LoginResultTask reads it back through the handler to reach the LoginFragment.
     */
    public final Object owner;
    public final Object primaryArg;
    public final Object secondaryArg;

    public ActionClickListener(Object owner, Object primaryArg, Object secondaryArg, int i) {
        this.mode = i;
        this.owner = owner;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
    }

    @Override
    public final void onClick(View view) {
        Object secondaryArg = this.secondaryArg;
        Object primaryArg = this.primaryArg;
        Object owner = this.owner;
        switch (this.mode) {
            case 0:
                EditText editText1 = (EditText) primaryArg;
                LoginFragment loginFragment = (LoginFragment) owner;
                // Both fields must be non-empty and the secondary config must be present;
                // otherwise control falls through to the toast, so an empty config also yields the
                // account-or-password message.
                if (!editText1.getText().toString().isEmpty()) {
                    EditText editText2 = (EditText) secondaryArg;
                    if (!editText2.getText().toString().isEmpty() && !ConfigHolder.getSecondaryConfig().isEmpty()) {
                        MemberLogin memberLogin = new MemberLogin();
                        memberLogin.loginID = editText1.getText().toString();
                        memberLogin.loginPwd = editText2.getText().toString();
                        String secondaryConfig = ConfigHolder.getSecondaryConfig();
                        LoginData loginData = new LoginData();
                        // str stays null if any encryption step throws, and the null check below
                        // then ends the click with no request and no message.
                        String str = null;
                        // The configured key is used as both AES key and IV.
                        try {
                            // The whole MemberLogin record is serialized to JSON and taken as
                            // UTF-8 bytes, so ID and password are encrypted together as one block.
                            byte[] bytes = new JsonConverter().toJson(memberLogin).getBytes("UTF8");
                            SecretKeySpec secretKeySpec = new SecretKeySpec(Base64.decode(secondaryConfig, 0), "AES");
                            IvParameterSpec ivParameterSpec = new IvParameterSpec(Base64.decode(secondaryConfig, 0));
                            Cipher instance = Cipher.getInstance("AES/CBC/PKCS7Padding");
                            // Mode 1 is Cipher.ENCRYPT_MODE; the ciphertext is Base64 encoded with
                            // NO_WRAP so the string has no line breaks inside the JSON body.
                            instance.init(1, secretKeySpec, ivParameterSpec);
                            str = Base64.encodeToString(instance.doFinal(bytes), 2);
                        } catch (Exception e) {
                            e.toString();
                        }
                        if (str == null) {
                            return;
                        }
                        // Only the encrypted string goes into LoginData, and the request body
                        // below is that wrapper's JSON, not memberLogin's.
                        loginData.data = str;
                        FragmentActivity fragmentActivity = loginFragment.hostActivity;
                        // LoginResultTask casts this handler's target to ActionClickListener and
                        // its payload to MemberLogin, so this listener and memberLogin must be the
                        // objects passed here; the payload's loginID becomes the shown user ID.
                        MessageDispatchHandler messageDispatchHandler = new MessageDispatchHandler(this, Looper.getMainLooper(), memberLogin, 2);
                        ApiRequestTask afn = new ApiRequestTask(fragmentActivity, messageDispatchHandler, true);
                        RequestParams build = new RequestParams();
                        build.funcName = "Login";
                        build.method = 1;
                        build.requestType = 12;
                        build.url = GlobalParams.URL_LOGIN;
                        build.async = false;
                        build.requestData = new JsonConverter().toJson(loginData);
                        afn.execute(build);
                        return;
                    }
                }
                loginFragment.showToast("Require Account or Password");
                return;
            case 1:
                NearestOfficeFragment nearestOfficeFragment = (NearestOfficeFragment) owner;
                nearestOfficeFragment.getClass();
                // tv003 is looked up inside the view passed as primaryArg and handed to
                // RegionSelectListener together with the region data.
                TextView textView = (TextView) ((View) primaryArg).findViewById(R.id.tv003);
                ArrayList arrayList = new ArrayList();
                OfficeRegionDO officeRegionDO = (OfficeRegionDO) secondaryArg;
                // Names are copied one per entry in list order, so index n in arrayList matches
                // index n in globalAgentList.
                Iterator<OfficeRegionDO.ItemGlobalAgentListDO> it = officeRegionDO.data.globalAgentList.iterator();
                while (it.hasNext()) {
                    arrayList.add(it.next().rgn_name);
                }
                RegionSelectListener regionSelectListener = new RegionSelectListener(nearestOfficeFragment, textView, officeRegionDO);
                v0.a_2 builder = new v0.a_2();
                builder.h = Typeface.MONOSPACE;
                builder.i = c2.a_2.FILL;
                builder.c = com.bigkoo.pickerview.R.layout.pickerview_options;
                builder.e = nearestOfficeFragment.hostActivity;
                builder.a = regionSelectListener;
                builder.f = "Confirm";
                builder.g = "Cancel";
                // The name list is passed through b before c is called.
                x0.c_2 pickerView = new x0.c_2(builder);
                pickerView.b(arrayList);
                pickerView.c();
                return;
            case 2:
                VesselPortSearchFragment vesselPortSearchFragment = (VesselPortSearchFragment) owner;
                // The search goes ahead only if portName is non-empty and the text in the
                // primaryArg field still equals it exactly; editing the text afterwards fails this
                // test.
                if (vesselPortSearchFragment.portName.isEmpty() || !((AutoCompleteTextView) primaryArg).getText().toString().equals(vesselPortSearchFragment.portName)) {
                    vesselPortSearchFragment.showToast("Please enter the Calling port to search.");
                    return;
                }
                long dateDiff = vesselPortSearchFragment.toDate.getTime() - vesselPortSearchFragment.fromDate.getTime();
                ConfigDO configDO = ConfigHolder.config;
                int allowDateRange;
                // Without loaded config the limit is 30 days; otherwise it is the integer value of
                // the item selected by ConfigItemFilter(3), and a non-numeric value throws
                // NumberFormatException.
                if (configDO == null) {
                    allowDateRange = 30;
                } else {
                    allowDateRange = Integer.parseInt(((ConfigDO.ItemConfigDO) ListStream.of(configDO.data.configList)
                            .filter(new ConfigItemFilter(3)).first()).value);
                }
                // DAYS.convert truncates: a gap of 30 days and 23 hours counts as 30 and passes a
                // 30-day limit, while 31 whole days is rejected.
                if (TimeUnit.DAYS.convert(dateDiff, TimeUnit.MILLISECONDS) > allowDateRange) {
                    vesselPortSearchFragment.showToast("Date difference must be small than " + String.valueOf(allowDateRange) + " days.");
                    return;
                } else {
                    // A second match is required against txt_calling_port inside the secondaryArg
                    // view, with the same message on failure.
                    AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) ((View) secondaryArg).findViewById(R.id.txt_calling_port);
                    if (vesselPortSearchFragment.portName.isEmpty() || !autoCompleteTextView.getText().toString().equals(vesselPortSearchFragment.portName)) {
                        vesselPortSearchFragment.showToast("Please enter the Calling port to search.");
                        return;
                    }
                    // dtFrom and dtTo are eight-digit yyyyMMdd strings, while the two Format
                    // fields carry the fragment's display text.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                    VesselSearchPortSchedule vesselSearchPortSchedule = new VesselSearchPortSchedule();
                    vesselSearchPortSchedule.portName = vesselPortSearchFragment.portName;
                    vesselSearchPortSchedule.portCode = vesselPortSearchFragment.portCode;
                    vesselSearchPortSchedule.dtFrom = simpleDateFormat.format(vesselPortSearchFragment.fromDate);
                    vesselSearchPortSchedule.dtTo = simpleDateFormat.format(vesselPortSearchFragment.toDate);
                    vesselSearchPortSchedule.dtFromFormat = vesselPortSearchFragment.fromDateText;
                    vesselSearchPortSchedule.dtToFormat = vesselPortSearchFragment.toDateText;
                    Bundle bundle = new Bundle();
                    // The request travels as a Serializable argument under this key, and the
                    // schedule page is shown as a child of the search fragment.
                    bundle.putSerializable("BUNDLE_BY_PORT_SEARCH_REQUEST", vesselSearchPortSchedule);
                    VesselPortScheduleFragment vesselPortScheduleFragment = new VesselPortScheduleFragment();
                    vesselPortScheduleFragment.setArguments(bundle);
                    vesselPortSearchFragment.showChildFragment(vesselPortScheduleFragment);
                    return;
                }
            case 3:
                TrackingListAdapter trackingListAdapter = (TrackingListAdapter) owner;
                AlertDialog.Builder builder2 = new AlertDialog.Builder(trackingListAdapter.activity);
                builder2.setTitle("Choose Action");
                // Two choices with none preselected (-1); a pick goes to ConfirmDialogListener
                // with this listener and code 7, and Cancel uses DialogDismissListener(2).
                builder2.setSingleChoiceItems(new String[]{"Stop Tracking", "Share"}, -1, new ConfirmDialogListener(this, 7));
                builder2.setNegativeButton("Cancel", new DialogDismissListener(2));
                builder2.create().show();
                return;
            default:
                // primaryArg is a country name used as both FromName and ToName, and secondaryArg
                // is the value sent with qt COUNTRY.
                String str = (String) primaryArg;
                String str2 = (String) secondaryArg;
                Bundle bundle2 = new Bundle();
                ServiceSearchMapInfo serviceSearchMapInfo = new ServiceSearchMapInfo();
                serviceSearchMapInfo.FromName = str;
                serviceSearchMapInfo.ToName = str;
                serviceSearchMapInfo.value = str2;
                serviceSearchMapInfo.qt = "COUNTRY";
                serviceSearchMapInfo.SearchType = "ByOther";
                bundle2.putSerializable("BUNDLE_SERVICE_SEARCH_FROM_TO", serviceSearchMapInfo);
                ServiceSearchMapInfoFragment serviceSearchMapInfoFragment = new ServiceSearchMapInfoFragment();
                serviceSearchMapInfoFragment.setArguments(bundle2);
                ServiceCountryAdapter serviceCountryAdapter = (ServiceCountryAdapter) owner;
                serviceCountryAdapter.fragment.showChildFragment(serviceSearchMapInfoFragment);
                // After the map page is shown, getInstance is called with the adapter's activity
                // before the static putUniqueEntry stores the search under SERVICE_RECENT_OTHERS;
                // the returned instance is not kept.
                PreferencesStore.getInstance(serviceCountryAdapter.activity).getClass();
                PreferencesStore.putUniqueEntry(serviceSearchMapInfo, "SERVICE_RECENT_OTHERS");
                return;
        }
    }
}
