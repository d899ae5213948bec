/*
 * Turns the outcome of an FCM token request into a device registration. It builds an AppDevice
 * from the device ID, the push token, the SIM or locale country and the installed version name,
 * then sends it as message 0 to a DispatchHandler on the main looper. The handler is also created
 * with the owner, the device and the country, so the reply handling can reach all three.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Locale;

import app.dispatch.DispatchHandler;
import tw.com.peldetra.yangming.Request.AppDevice;
import utils.ViewUtils;

/**
 * Kind 6: listener of the FCM token request, owner the MainActivity. It registers the device with
 * the push token (empty when the token could not be had, e.g. offline) and asks for the device
 * config: DispatchHandler kind 0 sends the AppDevice to URL_CONFIG, and the country travels with
 * it to the config's update dialog.
 */
public final class PushTokenListener implements OnCompleteListener<String> {
    public final int kind;
    public final Object owner;

    public PushTokenListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onComplete(@NonNull Task<String> task) {
        Context context = (Context) owner;
        // A failed task and a null result both become an empty token, so registration still goes
        // ahead.
        String token = task.isSuccessful() && task.getResult() != null ? task.getResult() : "";
        String country = countryCode(context);

        AppDevice device = new AppDevice();
        device.deviceID = ViewUtils.deviceId;
        device.pushToken = token;
        device.country = country;
        device.appVersion = appVersion(context);

        DispatchHandler handler = new DispatchHandler(owner, Looper.getMainLooper(), device, country, 0);
        handler.sendMessage(handler.obtainMessage(0, device));
    }

    /**
     * The SIM's country, or the locale's when the SIM gives none.
     */
    public static String countryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simCountry = tm == null ? null : tm.getSimCountryIso();
        // Only a two-letter SIM code is used. It is upper-cased with the root locale so the result
        // does not depend on the device language; for example, "tw" becomes "TW". Otherwise the
        // default locale's country is used, which may be empty.
        if (simCountry != null && simCountry.length() == 2) {
            return simCountry.toUpperCase(Locale.ROOT);
        }
        return Locale.getDefault().getCountry();
    }

    private static String appVersion(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // A missing versionName and a failed package lookup both give an empty string rather
            // than null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
