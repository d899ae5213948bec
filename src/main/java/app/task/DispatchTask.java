package app.task;

import a3.u_2;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.f2_2;

import c0.t_2;

import callback.TaskCallback;

import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.f7_2;
import com.google.android.gms.internal.measurement.g7_2;
import com.google.android.gms.internal.measurement.i7_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.j7_2;
import com.google.android.gms.internal.measurement.x;
import com.google.android.gms.internal.measurement.x7;
import com.google.android.gms.internal.measurement.z_2;
import com.google.android.gms.internal.measurement.zzcl;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzp;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.optimus.edittextfield.EditTextField;

import dialog.DialogHelper;

import app.dispatch.MessageDispatchHandler;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import p3.c1_2;
import p3.d0_2;
import p3.e0_2;
import p3.e1_2;
import p3.f1_2;
import p3.h1_2;
import p3.i2_2;
import p3.j2_2;
import p3.l0_2;
import p3.n0_2;
import p3.o0_2;
import p3.p0_2;
import p3.q2_2;
import p3.u1_2;
import p3.w2_2;
import p3.w_2;
import p3.x0_2;
import p3.y0_2;
import p3.y1_2;
import p3.y_2;
import p3.z2_2;

import request.BaseFragmentRequest;

import text.StringUtils;

import app.ui.list.BookingTrackingHolder;
import app.ui.list.WelteNixHolder;
import app.ui.list.ContainerTrackingHolder;
import app.ui.list.TrackingListAdapter;

import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Response.WelteNixSearchDO;
import tw.com.peldetra.yangming.Response.VgmContainerInfoDOResponse;

import ui.ViewUtils;

/**
 * One Runnable that carries many unrelated tasks, chosen by kind. The meaning of first and second
 * depends on kind, and each branch casts them without checks, so a mismatched pair throws
 * ClassCastException.
 */
public final class DispatchTask implements Runnable {
    /** Selects which task {@link #run()} performs. */
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /** Same as the three-argument form, but stores the two objects the other way round. */
    public DispatchTask(Object obj, Object obj2, int i, boolean z) {
        this.kind = i;
        this.second = obj;
        this.first = obj2;
    }

    /**
     * Fixes kind 2: client goes to first and connection to second.
     */
    public DispatchTask(o0_2 client, c0_2 connection, o0_2 source) {
        this.kind = 2;
        this.first = client;
        this.second = connection;
    }

    /**
     * Fixes kind 24. The view is where this task reposts itself.
     */
    public DispatchTask(SwipeDismissBehavior swipeDismissBehavior, View view, boolean z) {
        this.kind = 24;
        this.first = swipeDismissBehavior;
        this.second = view;
    }

    @Override
    public final void run() {
        // Any kind not listed, including negative values, takes the default branch, which expects
        // second to be a TaskCallback.
        switch (this.kind) {
            case 0: {
                Message message = (Message) this.second;
                MessageDispatchHandler messageDispatchHandler = (MessageDispatchHandler) this.first;
                // A null obj means the request produced no response, so only the failure dialog is
                // shown.
                if (message.obj == null) {
                    VgmFragment vgmFragment = (VgmFragment) messageDispatchHandler.target;
                    DialogHelper.createDialog(vgmFragment.hostActivity, "Notice", vgmFragment.getString(R.string.vgm_request_failed)).show();
                    return;
                }
                VgmContainerInfoDOResponse vgmContainerInfoDOResponse = (VgmContainerInfoDOResponse) message.obj;
                // Only result "1" fills the form, and any other value shows errorMessage. A null
                // result throws NullPointerException here.
                if (vgmContainerInfoDOResponse.result.equals("1")) {
                    Bundle bundle = new Bundle();
                    VgmFragment vgmFragment2 = (VgmFragment) messageDispatchHandler.target;
                    vgmFragment2.getClass();
                    View view = (View) messageDispatchHandler.payload;
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.llDangerousItem);
                    LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.llReefer);
                    LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.llReeferTemp);
                    EditTextField editTextField = (EditTextField) view.findViewById(R.id.etTc);
                    EditTextField editTextField2 = (EditTextField) view.findViewById(R.id.etAl);
                    TextView textView = (TextView) view.findViewById(R.id.tvUnitAl);
                    TextView textView2 = (EditTextField) view.findViewById(R.id.etBlNo);
                    TextView textView3 = (EditText) view.findViewById(R.id.etFinalDestination);
                    TextView textView4 = (TextView) view.findViewById(R.id.tvUnitNw);
                    EditTextField editTextField3 = (EditTextField) view.findViewById(R.id.etTotalWeight);
                    RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rbCentigrade);
                    ((RadioButton) view.findViewById(R.id.rbFahrenheit)).setChecked(true);
                    VgmContainerInfoDOResponse.ItemVgmContainerInfoDO data = vgmContainerInfoDOResponse.data;
                    String sizeType = data.sizeType;
                    vgmFragment2.contSizeType = sizeType;
                    vgmFragment2.soc = data.soc;
                    // With an empty or null size type, the dangerous-item block is shown (0 is
                    // VISIBLE) and hasCheckbox is cleared. Otherwise the block is hidden (8 is
                    // GONE).
                    if (sizeType == null || sizeType.isEmpty()) {
                        linearLayout.setVisibility(0);
                        vgmFragment2.hasCheckbox = false;
                    } else {
                        linearLayout.setVisibility(8);
                        vgmFragment2.hasCheckbox = true;
                    }
                    textView2.setText(vgmContainerInfoDOResponse.data.bkno);
                    // lportCntry must be non-null. An empty value leaves the destination field
                    // unchanged.
                    if (!vgmContainerInfoDOResponse.data.lportCntry.isEmpty()) {
                        String showPlaceName = vgmFragment2.showPlaceName(vgmContainerInfoDOResponse.data.lportCntry);
                        if (showPlaceName.isEmpty()) {
                            textView3.setText("");
                        } else {
                            textView3.setText(showPlaceName);
                        }
                    }
                    // 1 is InputType.TYPE_CLASS_TEXT.
                    textView.setRawInputType(1);
                    textView.setTextIsSelectable(true);
                    String tareKGS = vgmContainerInfoDOResponse.data.tareKGS;
                    // The unit is set to KGS and the total recomputed only when a tare weight is
                    // present. Otherwise the weight fields are left as they were.
                    if (tareKGS != null && !tareKGS.isEmpty()) {
                        editTextField.setText(vgmContainerInfoDOResponse.data.tareKGS);
                        textView.setText("KGS");
                        VgmFragment.sumWeights(editTextField, editTextField2, editTextField3);
                        return;
                    }
                    return;
                }
                DialogHelper.createDialog(((VgmFragment) messageDispatchHandler.target).hostActivity, "Notice", vgmContainerInfoDOResponse.errorMessage).show();
                return;
            }
            case 1: {
                ((e1_2) this.second).e();
                // When p3.q_2.b() is true, this same task is passed to s() on e1_2.c() and nothing
                // else runs now. The c check below happens only on the other path.
                if (p3.q_2.b()) {
                    ((e1_2) this.second).c().s(this);
                    return;
                }
                // c is read before it is cleared, so b() runs at most once for each nonzero value.
                // A second run of this task sees 0 and does nothing.
                boolean scheduled = ((p3.j_2) this.first).c != 0L;
                ((p3.j_2) this.first).c = 0L;
                if (scheduled) {
                    ((p3.j_2) this.first).b();
                    return;
                }
                return;
            }
            case 2: {
                o0_2 client = (o0_2) this.first;
                p0_2 owner = client.b;
                c0_2 connection = (c0_2) this.second;
                y0_2 app = owner.b;
                x0_2 scheduler = app.s;
                y0_2.j(scheduler);
                scheduler.j();
                Bundle request = new Bundle();
                request.putString("package_name", client.a);
                try {
                    // The request Bundle carries only package_name and is sent with transaction
                    // code 1. The reply is unmarshalled before it is recycled, because reading a
                    // recycled Parcel is invalid.
                    x service = (a0_2) connection;
                    Parcel data = service.u();
                    z_2.b(data, request);
                    Parcel reply = service.w(data, 1);
                    Bundle response = (Bundle) z_2.a(reply, Bundle.CREATOR);
                    reply.recycle();
                    // A null response is only logged. An exception is logged with its message, and
                    // both paths then continue to the scheduler check below.
                    if (response == null) {
                        e0_2 logger = app.r;
                        y0_2.j(logger);
                        logger.o.b("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    e0_2 logger2 = app.r;
                    y0_2.j(logger2);
                    String errorMessage = e.getMessage();
                    logger2.o.c(errorMessage, "Exception occurred while retrieving the Install Referrer");
                }
                x0_2 scheduler2 = app.s;
                y0_2.j(scheduler2);
                scheduler2.j();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 3: {
                y0_2 app = (y0_2) this.first;
                x0_2 scheduler = app.s;
                y0_2.j(scheduler);
                scheduler.j();
                p3.e_2 config = app.p;
                ((y0_2) config.j).getClass();
                p3.k_2 storage = new p3.k_2(app);
                storage.n();
                app.E = storage;
                h1_2 params = (h1_2) this.second;
                p3.x appInfo = new p3.x(app, params.f);
                appInfo.m();
                app.F = appInfo;
                y_2 dataStore = new y_2(app);
                dataStore.m();
                app.C = dataStore;
                j2_2 remoteService = new j2_2(app);
                remoteService.m();
                app.D = remoteService;
                z2_2 utils = app.u;
                // Each component below refuses a second initialization through its k flag. Each
                // one also increments app.O once, and the N check near the end compares against
                // that count.
                if (utils.k) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                utils.j();
                Random random = new SecureRandom();
                long nextLong = random.nextLong();
                // A zero draw is retried once. If the second draw is also zero it is only logged,
                // and zero is still stored in utils.m.
                if (nextLong == 0L) {
                    nextLong = random.nextLong();
                    if (nextLong == 0L) {
                        e0_2 utilsLogger = ((y0_2) utils.j).r;
                        y0_2.j(utilsLogger);
                        utilsLogger.r.b("Utils falling back to Random for random id");
                    }
                }
                utils.m.set(nextLong);
                y0_2 utilsApp = (y0_2) utils.j;
                utilsApp.O.incrementAndGet();
                utils.k = true;
                n0_2 prefs = app.q;
                if (prefs.k) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                prefs.l = ((y0_2) prefs.j).j.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
                // The flag is read before it is written, so x is false only on the first
                // initialization after the preferences file is created or cleared.
                prefs.x = prefs.l.getBoolean("has_been_opened", false);
                if (!prefs.x) {
                    SharedPreferences.Editor edit = prefs.l.edit();
                    edit.putBoolean("has_been_opened", true);
                    edit.apply();
                }
                // Negative configured values are clamped to 0 before the max > 0 check. For
                // example, -5 becomes 0, which fails that check.
                long max = Math.max(0L, ((Long) p3.t_2.c.a(null)).longValue());
                f1.d_2 healthMonitor = new f1.d_2();
                healthMonitor.n = prefs;
                u_2.c("health_monitor");
                u_2.a(max > 0L);
                healthMonitor.k = "health_monitor:start";
                healthMonitor.l = "health_monitor:count";
                healthMonitor.m = "health_monitor:value";
                healthMonitor.j = max;
                prefs.m = healthMonitor;
                ((y0_2) prefs.j).O.incrementAndGet();
                prefs.k = true;
                p3.x info = app.F;
                if (info.k) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                y0_2 infoApp = (y0_2) info.j;
                Context context = infoApp.j;
                p3.e_2 infoConfig = infoApp.p;
                String configuredAppId = infoApp.B;
                String packageName = context.getPackageName();
                Context packageContext = infoApp.j;
                PackageManager packageManager = packageContext.getPackageManager();
                e0_2 infoLogger = infoApp.r;
                // Integer.MIN_VALUE stays as the version code whenever package info cannot be
                // read, including when PackageManager is null.
                int versionCode = Integer.MIN_VALUE;
                String installer = "unknown";
                String versionName;
                if (packageManager == null) {
                    y0_2.j(infoLogger);
                    versionName = "Unknown";
                    d0_2 wrappedAppId = e0_2.r(packageName);
                    infoLogger.o.c(wrappedAppId, "PackageManager is null, app identity information might be inaccurate. appId");
                    versionCode = Integer.MIN_VALUE;
                } else {
                    versionName = "Unknown";
                    try {
                        installer = packageManager.getInstallerPackageName(packageName);
                    } catch (IllegalArgumentException unused) {
                        y0_2.j(infoLogger);
                        d0_2 wrappedAppId = e0_2.r(packageName);
                        infoLogger.o.c(wrappedAppId, "Error retrieving app installer package name. appId");
                    }
                    // A null installer becomes "manual_install" and "com.android.vending" becomes
                    // an empty string. An IllegalArgumentException above leaves the default
                    // "unknown".
                    if (installer == null) {
                        installer = "manual_install";
                    } else if ("com.android.vending".equals(installer)) {
                        installer = "";
                    }
                    // appName is only used in the error log. It is not stored in info.
                    String appName = "Unknown";
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(packageContext.getPackageName(), 0);
                        if (packageInfo != null) {
                            CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                            if (!TextUtils.isEmpty(applicationLabel)) {
                                appName = applicationLabel.toString();
                            } else {
                                appName = "Unknown";
                            }
                            versionName = packageInfo.versionName;
                            versionCode = packageInfo.versionCode;
                        } else {
                            versionName = "Unknown";
                        }
                    } catch (PackageManager.NameNotFoundException unused2) {
                        y0_2.j(infoLogger);
                        d0_2 wrappedAppId = e0_2.r(packageName);
                        infoLogger.o.d(wrappedAppId, "Error retrieving package info. appId, appName", appName);
                        versionCode = Integer.MIN_VALUE;
                    }
                }
                info.l = packageName;
                info.o = installer;
                info.m = versionName;
                info.n = versionCode;
                info.p = 0L;
                String gmpAppId = infoApp.k;
                boolean useGmpAppId = !TextUtils.isEmpty(gmpAppId) && "am".equals(infoApp.l);
                int collectionState = infoApp.k();
                // Values 0 to 7 each log their own reason, and any other value logs the consent
                // message. Only 0 later logs the enabled line with the app id.
                switch (collectionState) {
                    case 0:
                        y0_2.j(infoLogger);
                        infoLogger.w.b("App measurement collection enabled");
                        break;
                    case 1:
                        y0_2.j(infoLogger);
                        infoLogger.u.b("App measurement deactivated via the manifest");
                        break;
                    case 2:
                        y0_2.j(infoLogger);
                        infoLogger.w.b("App measurement deactivated via the init parameters");
                        break;
                    case 3:
                        y0_2.j(infoLogger);
                        infoLogger.u.b("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                        break;
                    case 4:
                        y0_2.j(infoLogger);
                        infoLogger.u.b("App measurement disabled via the manifest");
                        break;
                    case 5:
                        y0_2.j(infoLogger);
                        infoLogger.w.b("App measurement disabled via the init parameters");
                        break;
                    case 6:
                        y0_2.j(infoLogger);
                        infoLogger.t.b("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                        break;
                    case 7:
                        y0_2.j(infoLogger);
                        infoLogger.u.b("App measurement disabled via the global data collection setting");
                        break;
                    default:
                        y0_2.j(infoLogger);
                        infoLogger.u.b("App measurement disabled due to denied storage consent");
                        break;
                }
                info.t = "";
                info.u = "";
                info.v = "";
                // u starts as the GMP app id only when l equals "am". The resource lookups below
                // may then overwrite it.
                if (useGmpAppId) {
                    info.u = gmpAppId;
                }
                // An IllegalStateException from the id lookups is logged, and t, u and v keep
                // whatever was set before the throw.
                try {
                    String googleAppId = f1_2.h(packageContext, configuredAppId);
                    info.t = !TextUtils.isEmpty(googleAppId) ? googleAppId : "";
                    x7.b();
                    if (infoConfig.t(null, p3.t_2.b0)) {
                        Resources resources = packageContext.getResources();
                        if (TextUtils.isEmpty(configuredAppId)) {
                            configuredAppId = f1_2.b(packageContext);
                        }
                        String gaAppId = f1_2.d(resources, "ga_app_id", configuredAppId);
                        info.v = !TextUtils.isEmpty(gaAppId) ? gaAppId : "";
                        if (!TextUtils.isEmpty(googleAppId) || !TextUtils.isEmpty(gaAppId)) {
                            info.u = f1_2.d(resources, "admob_app_id", configuredAppId);
                        }
                    } else if (!TextUtils.isEmpty(googleAppId)) {
                        info.u = f1_2.d(packageContext.getResources(), "admob_app_id",
                                TextUtils.isEmpty(configuredAppId) ? f1_2.b(packageContext) : configuredAppId);
                    }
                    if (collectionState == 0) {
                        y0_2.j(infoLogger);
                        infoLogger.w.d(info.l, "App measurement enabled for app package, google app id",
                                TextUtils.isEmpty(info.t) ? info.u : info.t);
                    }
                } catch (IllegalStateException e2) {
                    y0_2.j(infoLogger);
                    d0_2 wrappedAppId = e0_2.r(packageName);
                    infoLogger.o.d(wrappedAppId, "Fetching Google App Id failed with exception. appId", e2);
                }
                info.r = null;
                infoConfig.getClass();
                u_2.c("analytics.safelisted_events");
                BaseBundle metadata = infoConfig.r();
                y0_2 metadataApp = (y0_2) infoConfig.j;
                Integer arrayId;
                // A null metadata bundle or a missing key both give a null safelist. Only a
                // present key triggers the resource lookup.
                if (metadata == null) {
                    e0_2 metadataLogger = metadataApp.r;
                    y0_2.j(metadataLogger);
                    metadataLogger.o.b("Failed to load metadata: Metadata bundle is null");
                    arrayId = null;
                } else if (metadata.containsKey("analytics.safelisted_events")) {
                    arrayId = metadata.getInt("analytics.safelisted_events");
                } else {
                    arrayId = null;
                }
                List<String> safelistedEvents;
                if (arrayId != null) {
                    try {
                        String[] stringArray = metadataApp.j.getResources().getStringArray(arrayId);
                        if (stringArray != null) {
                            safelistedEvents = Arrays.asList(stringArray);
                        } else {
                            safelistedEvents = null;
                        }
                    } catch (Resources.NotFoundException e3) {
                        e0_2 metadataLogger = metadataApp.r;
                        y0_2.j(metadataLogger);
                        metadataLogger.o.c(e3, "Failed to load string array from metadata: resource not found");
                        safelistedEvents = null;
                    }
                } else {
                    safelistedEvents = null;
                }
                // The list is kept only when it is absent or every entry is a valid event name.
                safelist:
                {
                    // An empty list is logged and dropped, and a single invalid event name drops
                    // the whole list. In both cases info.r stays null.
                    if (safelistedEvents != null) {
                        if (safelistedEvents.size() == 0) {
                            y0_2.j(infoLogger);
                            infoLogger.t.b("Safelisted event list is empty. Ignoring");
                            break safelist;
                        }
                        for (String eventName : safelistedEvents) {
                            z2_2 eventUtils = infoApp.u;
                            y0_2.h(eventUtils);
                            if (!eventUtils.O("safelisted event", eventName)) {
                                break safelist;
                            }
                        }
                    }
                    info.r = safelistedEvents;
                }
                if (packageManager != null) {
                    info.s = g3.a_2.u(packageContext) ? 1 : 0;
                } else {
                    info.s = 0;
                }
                infoApp.O.incrementAndGet();
                info.k = true;
                e0_2 appLogger = app.r;
                y0_2.j(appLogger);
                config.p();
                Long version = 46000L;
                p3.c0_2 infoChannel = appLogger.u;
                infoChannel.c(version, "App measurement initialized, version");
                y0_2.j(appLogger);
                infoChannel.b("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String currentAppId = appInfo.o();
                if (TextUtils.isEmpty(app.k)) {
                    if (!TextUtils.isEmpty(currentAppId) && utilsApp.p.l("debug.firebase.analytics.app").equals(currentAppId)) {
                        y0_2.j(appLogger);
                        infoChannel.b("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        y0_2.j(appLogger);
                        String debugSuffix = String.valueOf(currentAppId);
                        infoChannel.b(debugSuffix.length() != 0
                                ? "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                .concat(debugSuffix)
                                : new String("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "));
                    }
                }
                y0_2.j(appLogger);
                appLogger.v.b("Debug-level message logging enabled");
                // A mismatch between the expected and counted components is only logged.
                // Initialization still sets app.G and continues.
                int expectedComponents = app.N;
                AtomicInteger initializedComponents = app.O;
                if (expectedComponents != initializedComponents.get()) {
                    y0_2.j(appLogger);
                    Integer expectedCount = app.N;
                    Integer initializedCount = initializedComponents.get();
                    appLogger.o.d(expectedCount, "Not all components initialized", initializedCount);
                }
                app.G = true;
                zzcl initParams = params.g;
                x0_2 scheduler3 = app.s;
                y0_2.j(scheduler3);
                scheduler3.j();
                y0_2.h(prefs);
                p3.f_2 consent = prefs.p();
                prefs.j();
                SharedPreferences preferences = prefs.o();
                int consentSource = 100;
                int storedConsentSource = preferences.getInt("consent_source", 100);
                Object configOwner = config.j;
                Boolean allowAdStorage = config.s("google_analytics_default_allow_ad_storage");
                Boolean allowAnalyticsStorage = config.s("google_analytics_default_allow_analytics_storage");
                long firstOpenTime = app.P;
                u1_2 eventHost = app.y;
                p3.f_2 defaultConsent;
                // Consent is chosen in priority order. Manifest defaults are used first (source
                // -10), if either flag is set and prefs.s(-10) allows it. Next comes a stored
                // source from the listed set, which writes an empty consent at -10 and keeps the
                // stored one. Last come the init parameter bundle values (source 30). If none
                // apply, consentSource stays 100 and the stored consent from prefs.p() is kept.
                if ((allowAdStorage != null || allowAnalyticsStorage != null) && prefs.s(-10)) {
                    defaultConsent = new p3.f_2(allowAdStorage, allowAnalyticsStorage);
                    consentSource = -10;
                } else {
                    boolean noAppId = TextUtils.isEmpty(app.n().p());
                    p3.f_2 emptyConsent = p3.f_2.c;
                    // Only reached when the manifest defaults were not used. It also needs an app
                    // id, so an empty id always falls through to the init parameter check.
                    if (!noAppId && (storedConsentSource == 0 || storedConsentSource == 30 || storedConsentSource == 10
                            || storedConsentSource == 30 || storedConsentSource == 30 || storedConsentSource == 40)) {
                        y0_2.i(eventHost);
                        eventHost.x(emptyConsent, -10, firstOpenTime);
                        defaultConsent = null;
                    } else {
                        ((j7_2) i7_2.k.j.a()).getClass();
                        if ((!config.t(null, p3.t_2.n0) || TextUtils.isEmpty(app.n().p())) && initParams != null) {
                            BaseBundle consentBundle = initParams.p;
                            if (consentBundle != null && prefs.s(30)) {
                                defaultConsent = new p3.f_2(p3.f_2.g(consentBundle.getString("ad_storage")),
                                        p3.f_2.g(consentBundle.getString("analytics_storage")));
                                // A bundle whose values equal the empty consent counts as absent,
                                // so it neither overwrites the stored consent nor changes the
                                // source.
                                if (!defaultConsent.equals(emptyConsent)) {
                                    consentSource = 30;
                                } else {
                                    defaultConsent = null;
                                }
                            } else {
                                defaultConsent = null;
                            }
                        } else {
                            defaultConsent = null;
                        }
                    }
                }
                if (defaultConsent != null) {
                    y0_2.i(eventHost);
                    eventHost.x(defaultConsent, consentSource, firstOpenTime);
                    consent = defaultConsent;
                }
                y0_2.i(eventHost);
                eventHost.y(consent);
                l0_2 firstOpenStore = prefs.n;
                // The first-open time is persisted only while the store still reads 0. Later
                // starts keep the first value.
                if (firstOpenStore.a() == 0L) {
                    y0_2.j(appLogger);
                    Long firstOpenValue = firstOpenTime;
                    appLogger.w.c(firstOpenValue, "Persisting first open");
                    firstOpenStore.b(firstOpenTime);
                }
                y0_2.i(eventHost);
                p0_2 consentState = eventHost.w;
                if (consentState.c() && consentState.d()) {
                    n0_2 statePrefs = consentState.b.q;
                    y0_2.h(statePrefs);
                    statePrefs.C.p(null);
                }
                // When app.g() is false, nothing is uploaded. The permission and receiver checks
                // are only logged, and only when app.b() is true.
                if (!app.g()) {
                    if (app.b()) {
                        y0_2.h(utils);
                        if (!utils.Q("android.permission.INTERNET")) {
                            y0_2.j(appLogger);
                            appLogger.o.b("App is missing INTERNET permission");
                        }
                        if (!utils.Q("android.permission.ACCESS_NETWORK_STATE")) {
                            y0_2.j(appLogger);
                            appLogger.o.b("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        Context appContext = app.j;
                        if (!g3.c_2.a(appContext).b() && !config.x()) {
                            if (!z2_2.V(appContext)) {
                                y0_2.j(appLogger);
                                appLogger.o.b("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!z2_2.d0(appContext)) {
                                y0_2.j(appLogger);
                                appLogger.o.b("AppMeasurementService not registered/enabled");
                            }
                        }
                        y0_2.j(appLogger);
                        appLogger.o.b("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    e1.a_2 component = utils;
                    boolean noAppId = TextUtils.isEmpty(app.n().p());
                    i5.i_2 instanceIdStore = prefs.o;
                    appIdCheck:
                    {
                        if (noAppId) {
                            p3.x checkedInfo = app.n();
                            checkedInfo.l();
                            if (TextUtils.isEmpty(checkedInfo.u)) {
                                // With neither a GMP app id nor an admob id there is nothing to
                                // compare or store, so the stored gmp_app_id and admob_app_id are
                                // left as they were.
                                break appIdCheck;
                            }
                        }
                        y0_2.h(component);
                        String newAppId = app.n().p();
                        prefs.j();
                        String storedAppId = prefs.o().getString("gmp_app_id", null);
                        p3.x currentInfo = app.n();
                        currentInfo.l();
                        String currentAdmobAppId = currentInfo.u;
                        prefs.j();
                        // When the app ids differ from the stored ones, every measurement
                        // preference is wiped except measurement_enabled. The first-open time is
                        // reset to the current value and the instance id is cleared.
                        if (z2_2.X(newAppId, storedAppId, currentAdmobAppId, prefs.o().getString("admob_app_id", null))) {
                            y0_2.j(appLogger);
                            appLogger.u.b("Rechecking which service to use due to a GMP App Id change");
                            prefs.j();
                            prefs.j();
                            Boolean measurementEnabled;
                            // measurement_enabled is read before clear() and written back
                            // afterwards. Without this step a user opt-out would be lost whenever
                            // the app id changes. A missing key stays missing.
                            if (prefs.o().contains("measurement_enabled")) {
                                measurementEnabled = prefs.o().getBoolean("measurement_enabled", true);
                            } else {
                                measurementEnabled = null;
                            }
                            SharedPreferences.Editor clearEditor = prefs.o().edit();
                            clearEditor.clear();
                            clearEditor.apply();
                            if (measurementEnabled != null) {
                                prefs.j();
                                SharedPreferences.Editor enabledEditor = prefs.o().edit();
                                enabledEditor.putBoolean("measurement_enabled", measurementEnabled);
                                enabledEditor.apply();
                            }
                            app.o().p();
                            app.D.z();
                            app.D.y();
                            firstOpenStore.b(firstOpenTime);
                            instanceIdStore.p(null);
                        }
                        // Both ids are written on every start, changed or not, so the next
                        // comparison uses the current values.
                        String savedAppId = app.n().p();
                        prefs.j();
                        SharedPreferences.Editor appIdEditor = prefs.o().edit();
                        appIdEditor.putString("gmp_app_id", savedAppId);
                        appIdEditor.apply();
                        p3.x latestInfo = app.n();
                        latestInfo.l();
                        String savedAdmobAppId = latestInfo.u;
                        prefs.j();
                        SharedPreferences.Editor admobEditor = prefs.o().edit();
                        admobEditor.putString("admob_app_id", savedAdmobAppId);
                        admobEditor.apply();
                    }
                    // The instance id is discarded whenever prefs.p().e() is false, even if it was
                    // kept above.
                    if (!prefs.p().e()) {
                        instanceIdStore.p(null);
                    }
                    y0_2.i(eventHost);
                    String instanceId = instanceIdStore.o();
                    eventHost.p.set(instanceId);
                    ((g7_2) f7_2.k.j.a()).getClass();
                    if (config.t(null, p3.t_2.g0)) {
                        y0_2.h(component);
                        try {
                            ((y0_2) component.j).j.getClassLoader()
                                    .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        } catch (ClassNotFoundException unused3) {
                            // The rollout store is cleared only when the class is missing and the
                            // store is non-empty. An empty store is left alone.
                            i5.i_2 rolloutStore = prefs.B;
                            if (!TextUtils.isEmpty(rolloutStore.o())) {
                                y0_2.j(appLogger);
                                appLogger.r.b("Remote config removed with active feature rollouts");
                                rolloutStore.p(null);
                            }
                        }
                    }
                    // With no ids at all, initialization stops here after setting prefs.v. The
                    // collection, session and service steps below are skipped.
                    if (TextUtils.isEmpty(app.n().p())) {
                        p3.x finalInfo = app.n();
                        finalInfo.l();
                        if (TextUtils.isEmpty(finalInfo.u)) {
                            prefs.v.a(true);
                            return;
                        }
                    }
                    boolean collectionEnabled = app.b();
                    SharedPreferences rawPreferences = prefs.l;
                    // deferred_analytics_collection is written only once, when the key is absent
                    // and config.v() is false. The stored value is the inverse of app.b() at that
                    // moment.
                    if ((rawPreferences == null ? true : !rawPreferences.contains("deferred_analytics_collection")) && !config.v()) {
                        prefs.q(!collectionEnabled);
                    }
                    if (collectionEnabled) {
                        y0_2.i(eventHost);
                        eventHost.H();
                    }
                    q2_2 sessions = app.t;
                    y0_2.i(sessions);
                    sessions.m.B();
                    app.r().A(new AtomicReference<>());
                    j2_2 service = app.r();
                    Bundle eventParams = prefs.E.l();
                    service.j();
                    service.l();
                    zzp appMetadata = service.t(false);
                    service.w(new androidx.fragment.app.c_2((Object) service, (Object) appMetadata, (Object) eventParams, 15));
                }
                prefs.v.a(true);
                return;
            }
            case 4: {
                c1_2 receiver = (c1_2) this.first;
                receiver.a.b();
                zzab zzab = (zzab) this.second;
                Object value = zzab.l.F();
                w2_2 engine = receiver.a;
                // Whether the stored value is null selects n() or q(). With no metadata for the
                // app id, nothing is done.
                if (value == null) {
                    engine.getClass();
                    String appId = zzab.j;
                    u_2.f(appId);
                    zzp metadata = engine.y(appId);
                    if (metadata != null) {
                        engine.n(zzab, metadata);
                    }
                } else {
                    engine.getClass();
                    String appId = zzab.j;
                    u_2.f(appId);
                    zzp metadata = engine.y(appId);
                    if (metadata != null) {
                        engine.q(zzab, metadata);
                    }
                }
                return;
            }
            case 5:
                ((u1_2) this.first).D((Boolean) this.second, true);
                return;
            case 6: {
                j2_2 screenService = (j2_2) this.first;
                w_2 remote = screenService.m;
                // With no remote connection the screen update is dropped after logging.
                if (remote == null) {
                    e0_2 logger = ((y0_2) screenService.j).r;
                    y0_2.j(logger);
                    logger.o.b("Failed to send current screen to service");
                    return;
                }
                try {
                    y1_2 screen = (y1_2) this.second;
                    // A null screen is sent as 0 and two nulls. v() runs only after a successful
                    // send.
                    if (screen == null) {
                        remote.d(0L, null, null, ((y0_2) screenService.j).j.getPackageName());
                    } else {
                        remote.d(screen.c, screen.a, screen.b, ((y0_2) screenService.j).j.getPackageName());
                    }
                    screenService.v();
                    return;
                } catch (RemoteException e3) {
                    e0_2 logger = ((y0_2) screenService.j).r;
                    y0_2.j(logger);
                    logger.o.c(e3, "Failed to send current screen to the service");
                    return;
                }
            }
            case 7:
                j2_2.x(((i2_2) this.first).c, (ComponentName) this.second);
                return;
            case 8: {
                w2_2 engine = (w2_2) this.second;
                engine.b();
                engine.c().j();
                // The list is created on first use, and the runnable is appended before t() is
                // called.
                if (engine.y == null) {
                    engine.y = new ArrayList<>();
                }
                engine.y.add((Runnable) this.first);
                engine.t();
                return;
            }
            case 9: {
                u1_2 eventHost = ((AppMeasurementDynamiteService) this.first).a.y;
                y0_2.i(eventHost);
                o1.b interceptor = (o1.b) this.second;
                eventHost.j();
                eventHost.l();
                o1.b previous = eventHost.m;
                // Setting the same interceptor again skips the check. A different one is checked
                // against previous == null.
                if (interceptor != previous) {
                    u_2.h("EventInterceptor already set.", previous == null);
                }
                eventHost.m = interceptor;
                return;
            }
            case 10: {
                Message message2 = (Message) this.second;
                if (message2.obj != null) {
                    WelteNixSearchDO welteNixSearchDO = (WelteNixSearchDO) message2.obj;
                    if (welteNixSearchDO.result.equals("1")) {
                        MessageDispatchHandler messageDispatchHandler2 = (MessageDispatchHandler) this.first;
                        TrackingListAdapter trackingListAdapter = (TrackingListAdapter) messageDispatchHandler2.target;
                        ContainerTrackingHolder containerTrackingHolder = (ContainerTrackingHolder) messageDispatchHandler2.payload;
                        int i5 = TrackingListAdapter.$r8$clinit;
                        trackingListAdapter.getClass();
                        // Old rows are removed first, so a repeated response does not duplicate
                        // them. An empty routing list leaves the section blank.
                        containerTrackingHolder.detailLayout.removeAllViews();
                        int i6 = 1;
                        for (WelteNixSearchDO.SubWelteNixSearchDO.RoutingInfoDO next : welteNixSearchDO.data.routingInfo) {
                            View inflate = LayoutInflater.from(trackingListAdapter.activity).inflate(R.layout.search_item_track_close_row_child, (ViewGroup) null, false);
                            ((TextView) inflate.findViewById(R.id.tvPlace)).setText(next.placeName);
                            TextView timeView = (TextView) inflate.findViewById(R.id.tvTime);
                            String dateTime = next.dateTime;
                            if (dateTime == null) {
                                dateTime = "";
                            }
                            // A null dateTime becomes empty, and dateQlfr is appended in
                            // parentheses as it is.
                            timeView.setText(dateTime + "(" + next.dateQlfr + ")");
                            // The counter is 1-based, so it equals the size only on the last row,
                            // where the connecting line is hidden (4 is INVISIBLE). With 3 stops
                            // the lines show on rows 1 and 2.
                            if (i6 == welteNixSearchDO.data.routingInfo.size()) {
                                ((RelativeLayout) inflate.findViewById(R.id.markLine)).setVisibility(4);
                            }
                            i6++;
                            ViewUtils.setRegistered(inflate);
                            containerTrackingHolder.detailLayout.addView(inflate);
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 11: {
                Message message3 = (Message) this.second;
                if (message3.obj != null) {
                    WelteNixSearchDO welteNixSearchDO2 = (WelteNixSearchDO) message3.obj;
                    if (welteNixSearchDO2.result.equals("1")) {
                        MessageDispatchHandler messageDispatchHandler3 = (MessageDispatchHandler) this.first;
                        TrackingListAdapter trackingListAdapter2 = (TrackingListAdapter) messageDispatchHandler3.target;
                        ViewGroup viewGroup = ((WelteNixHolder) messageDispatchHandler3.payload).detailLayout;
                        int i7 = TrackingListAdapter.$r8$clinit;
                        trackingListAdapter2.getClass();
                        viewGroup.removeAllViews();
                        int i8 = 1;
                        for (WelteNixSearchDO.SubWelteNixSearchDO.RoutingInfoDO next2 : welteNixSearchDO2.data.routingInfo) {
                            View inflate2 = LayoutInflater.from(trackingListAdapter2.activity).inflate(R.layout.search_item_track_close_row_child, (ViewGroup) null, false);
                            TextView textView5 = (TextView) inflate2.findViewById(R.id.tvPlace);
                            TextView textView6 = (TextView) inflate2.findViewById(R.id.tvTime);
                            ImageView imageView = (ImageView) inflate2.findViewById(R.id.image);
                            textView5.setText(next2.placeName);
                            String dateTime = next2.dateTime;
                            if (dateTime == null) {
                                dateTime = "";
                            }
                            // The parentheses are added only when dateQlfr is non-null, so a null
                            // qualifier shows only the date.
                            textView6.setText(dateTime + (next2.dateQlfr == null ? "" : StringUtils.join(new StringBuilder("("), next2.dateQlfr, ")")));
                            if (i8 == welteNixSearchDO2.data.routingInfo.size()) {
                                ((RelativeLayout) inflate2.findViewById(R.id.markLine)).setVisibility(4);
                            }
                            i8++;
                            ViewUtils.setRegistered(inflate2);
                            viewGroup.addView(inflate2);
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 12:
                updateBlnoList();
                return;
            case 13: {
                BaseFragmentRequest[] requests = {(BaseFragmentRequest) this.second};
                f2_2 wrapper = (f2_2) this.first;
                Message built = wrapper.g(requests);
                ((Handler) wrapper.d).dispatchMessage(built);
                return;
            }
            case 14:
                assignCallbackField();
                return;
            case 15:
                unregisterLifecycleCallbacks();
                return;
            case 16:
                invokeStopActivity();
                return;
            case 17:
                runContinuationSafely();
                return;
            case 18:
                resumeContinuation();
                return;
            case 19:
                notifySuccess();
                return;
            case 20:
                notifyResult();
                return;
            case 21:
                resumeWithTask();
                return;
            case 22:
                callAndComplete();
                return;
            case 23:
                applyTypeface();
                return;
            case 24:
                postAnimationIfAttached();
                return;
            case 25:
                bindMessengerService();
                return;
            case 26:
                timeoutRequest();
                return;
            case 27:
                applyLayoutParams();
                return;
            case 28:
                applyTypefaceFromField();
                return;
            default:
                ((TaskCallback) this.second).call(this.first);
                return;
        }
    }

    private final void updateBlnoList() {
        Message message = (Message) this.second;
        if (message.obj != null) {
            WelteNixSearchDO welteNixSearchDO = (WelteNixSearchDO) message.obj;
            if (welteNixSearchDO.result.equals("1")) {
                MessageDispatchHandler messageDispatchHandler = (MessageDispatchHandler) this.first;
                TrackingListAdapter trackingListAdapter = (TrackingListAdapter) messageDispatchHandler.target;
                BookingTrackingHolder bookingTrackingHolder = (BookingTrackingHolder) messageDispatchHandler.payload;
                int i = TrackingListAdapter.$r8$clinit;
                trackingListAdapter.getClass();
                // The section is cleared before the rows are added, and nothing changes when obj
                // is null or result is not "1".
                bookingTrackingHolder.detailLayout.removeAllViews();
                Iterator<WelteNixSearchDO.SubWelteNixSearchDO.BlnoDO> it = welteNixSearchDO.data.blnoList.iterator();
                while (it.hasNext()) {
                    WelteNixSearchDO.SubWelteNixSearchDO.BlnoDO next = it.next();
                    View inflate = LayoutInflater.from(trackingListAdapter.activity).inflate(R.layout.search_item_track_close_row_parent, (ViewGroup) null, false);
                    ((TextView) inflate.findViewById(R.id.tvBL)).setText("B/L No：" + next.blno);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    // The top margin is 40 density-independent pixels. At density 2.0 that is 80
                    // px, and -1/-2 are MATCH_PARENT and WRAP_CONTENT.
                    layoutParams.setMargins(0, (int) (ViewUtils.density * 40.0f), 0, 0);
                    bookingTrackingHolder.detailLayout.addView(inflate, layoutParams);
                }
            }
        }
    }

    private final void assignCallbackField() {
        ((r.c_2) this.second).j = this.first;
    }

    private final void unregisterLifecycleCallbacks() {
        ((Application) this.second).unregisterActivityLifecycleCallbacks((r.c_2) this.first);
    }

    private final void invokeStopActivity() {
        try {
            // The three-argument form on r.d_2.d is used when it is present. Otherwise r.d_2.e is
            // called without the reason string. The instance (second) and the first argument
            // (first) are the same in both calls.
            Method method = r.d_2.d;
            if (method != null) {
                method.invoke(this.second, this.first, Boolean.FALSE, "AppCompat recreation");
            } else {
                r.d_2.e.invoke(this.second, this.first, Boolean.FALSE);
            }
        } catch (RuntimeException e) {
            // Only a plain RuntimeException (not a subclass) whose message starts with "Unable to
            // stop" is rethrown. Any other RuntimeException is swallowed without logging, and
            // every other Throwable is logged and swallowed.
            if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                throw e;
            }
        } catch (Throwable th) {
            Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
        }
    }

    private final void runContinuationSafely() {
        // When d is set on the task, the continuation is not called and m.k() completes the
        // outcome instead.
        if (((r3.p_2) this.second).d) {
            ((r3.l_2) this.first).m.k();
            return;
        }
        Object result;
        try {
            // A r3.f_2 is unwrapped to its cause when that cause is an Exception. Otherwise the
            // wrapper itself becomes the failure.
            result = ((r3.l_2) this.first).l.c((r3.p_2) this.second);
        } catch (r3.f_2 e) {
            if (e.getCause() instanceof Exception) {
                ((r3.l_2) this.first).m.i((Exception) e.getCause());
                return;
            }
            ((r3.l_2) this.first).m.i(e);
            return;
        } catch (Exception e2) {
            ((r3.l_2) this.first).m.i(e2);
            return;
        }
        ((r3.l_2) this.first).m.j(result);
    }

    private final void resumeContinuation() {
        r3.l_2 continuationSource = (r3.l_2) this.first;
        r3.p_2 continuationResult;
        try {
            // A null continuation result is turned into a NullPointerException failure instead of
            // being chained.
            continuationResult = (r3.p_2) continuationSource.l.c((r3.p_2) this.second);
        } catch (r3.f_2 e) {
            if (e.getCause() instanceof Exception) {
                continuationSource.m.i((Exception) e.getCause());
                return;
            }
            continuationSource.m.i(e);
            return;
        } catch (Exception e2) {
            continuationSource.m.i(e2);
            return;
        }
        if (continuationResult == null) {
            continuationSource.d(new NullPointerException("Continuation returned null"));
            return;
        }
        // The result is chained back to the source through b(), and then two listeners are queued.
        // Each is followed by l() so it fires at once if the result is already complete.
        r3.o_2 executor = r3.j_2.b;
        continuationResult.b(executor, continuationSource);
        r3.m_2 listener = new r3.m_2(executor, (r3.d_2) continuationSource);
        j3_2 listenerQueue = continuationResult.b;
        listenerQueue.c(listener);
        continuationResult.l();
        listenerQueue.c(new r3.m_2(executor, (r3.b) continuationSource));
        continuationResult.l();
    }

    private final void notifySuccess() {
        // The handler is read and called under the lock on k, so a handler cleared on another
        // thread is never called after it was cleared.
        synchronized (((r3.m_2) this.first).k) {
            r3.c_2 handler = (r3.c_2) ((r3.m_2) this.first).m;
            if (handler != null) {
                handler.a((r3.p_2) this.second);
            }
        }
    }

    private final void notifyResult() {
        synchronized (((r3.m_2) this.first).k) {
            r3.e_2 handler = (r3.e_2) ((r3.m_2) this.first).m;
            if (handler != null) {
                handler.e(((r3.p_2) this.second).f());
            }
        }
    }

    private final void resumeWithTask() {
        r3.m_2 continuationListener = (r3.m_2) this.first;
        r3.p_2 continuationResult;
        try {
            continuationResult = ((r3.g_2) continuationListener.k).d(((r3.p_2) this.second).f());
        } catch (r3.f_2 e) {
            if (e.getCause() instanceof Exception) {
                continuationListener.d((Exception) e.getCause());
                return;
            }
            continuationListener.d(e);
            return;
        } catch (CancellationException unused) {
            // Cancellation is reported through c(), not as a failure through d().
            continuationListener.c();
            return;
        } catch (Exception e2) {
            continuationListener.d(e2);
            return;
        }
        if (continuationResult == null) {
            continuationListener.d(new NullPointerException("Continuation returned null"));
            return;
        }
        r3.o_2 executor = r3.j_2.b;
        continuationResult.b(executor, continuationListener);
        r3.m_2 listener = new r3.m_2(executor, (r3.d_2) continuationListener);
        j3_2 listenerQueue = continuationResult.b;
        listenerQueue.c(listener);
        continuationResult.l();
        listenerQueue.c(new r3.m_2(executor, (r3.b) continuationListener));
        continuationResult.l();
    }

    private final void callAndComplete() {
        r3.p_2 continuationResult = (r3.p_2) this.second;
        try {
            // Any Exception from call() fails the task, while Errors propagate to the thread
            // running this task.
            continuationResult.j(((Callable) this.first).call());
        } catch (Exception e) {
            continuationResult.i(e);
        }
    }

    private final void applyTypeface() {
        ((t.e_2) this.first).d((Typeface) this.second);
    }

    private final void postAnimationIfAttached() {
        g0.e_2 dragHelper = ((SwipeDismissBehavior) this.first).a;
        // The task reposts itself on every animation frame while g() returns true. It stops when
        // the helper is null or g() turns false.
        if (dragHelper != null && dragHelper.g()) {
            WeakHashMap viewCompatMap = t_2.a;
            ((View) this.second).postOnAnimation(this);
        }
    }

    private final void bindMessengerService() {
        w2.f_2 messengerClient = (w2.f_2) this.second;
        IBinder iBinder = (IBinder) this.first;
        // All state changes happen under the client lock. a is set to 2 only after the messenger
        // is built, and a null binder or RemoteException reports through a(..., 0) instead.
        synchronized (messengerClient) {
            if (iBinder == null) {
                messengerClient.a("Null service connection", 0);
                return;
            }
            try {
                messengerClient.c = new o1.b(iBinder);
            } catch (RemoteException e) {
                messengerClient.a(e.getMessage(), 0);
                return;
            }
            messengerClient.a = 2;
            ((ScheduledExecutorService) messengerClient.f.d).execute(new w2.e_2(messengerClient, 1));
        }
    }

    private final void timeoutRequest() {
        w2.f_2 messengerClient = (w2.f_2) this.second;
        int i = ((w2.g_2) this.first).a;
        synchronized (messengerClient) {
            // The request is failed only if it is still pending under its id. It is removed before
            // b() is called, so a late response cannot find it again.
            w2.g_2 messengerRequest = (w2.g_2) messengerClient.e.get(i);
            if (messengerRequest != null) {
                Log.w("MessengerIpcClient", "Timing out request: " + i);
                messengerClient.e.remove(i);
                messengerRequest.b(new i5.p_2("Timed out waiting for response", null));
                messengerClient.c();
            }
        }
    }

    private final void applyLayoutParams() {
        ((View) this.second).setLayoutParams((ViewGroup.LayoutParams) this.first);
    }

    private final void applyTypefaceFromField() {
        t.e_2 fontCallback = (t.e_2) ((r3.k_2) this.second).j;
        // A null callback skips the typeface update.
        if (fontCallback != null) {
            fontCallback.d((Typeface) this.first);
        }
    }
}
