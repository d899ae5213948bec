/*
 * Routes two callback kinds to UI actions, using the held payload as context. As a selection
 * listener, b copies the chosen container size into the owning VgmFragment and shows it in a
 * TextView. As an activity-result callback, it reads a scanned code from a successful result and
 * opens tracking for it from a SearchFragment's MainActivity.
 */
package barcode.decode;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.dispatch.SearchActionListener;
import app.tracking.WelteNixNavigator;

import weltenix.SearchFragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import tw.com.peldetra.yangming.MainActivity;

import app.task.VgmFragment;

public final class TypedHolder implements ActivityResultCallback<ActivityResult>, w0.b {
    public final int type;
    /**
     * Its runtime type must suit the callback in use: b casts it to SearchActionListener,
     * onActivityResult to SearchFragment, and a mismatch throws ClassCastException.
     */
    public final Object payload;

    public TypedHolder(int type, Object obj) {
        this.type = type;
        payload = obj;
    }

    @Override
    public void b(int position) {
        SearchActionListener searchActionListener = (SearchActionListener) this.payload;
        VgmFragment vgmFragment = (VgmFragment) searchActionListener.owner;
        // position must be a valid index into containerSizes or get throws
        // IndexOutOfBoundsException; the stored field and the displayed text both come from the
        // same element's toString.
        vgmFragment.containerSizeType = vgmFragment.containerSizes.get(position).toString();
        String str = ((VgmFragment) searchActionListener.owner).containerSizes.get(position).toString();
        ((TextView) searchActionListener.extra).setText(str);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        ActivityResult activityResult = (ActivityResult) result;
        int i_resultCode = activityResult.getResultCode();
        // -1 equals Activity.RESULT_OK, so cancelled results (0) do nothing.
        if (i_resultCode == -1) {
            // A missing intent, extras bundle or key makes a later call throw
            // NullPointerException.
            String str_scanResult = activityResult.getData().getExtras().getString("BUNDLE_BY_SCAN_RESULT");
            // Keeps text after the first "::": "ABC::XY12" gives "XY12", "a::b::c" gives "b::c",
            // and text without "::" is kept whole.
            String str_qrText = str_scanResult.contains("::") ? str_scanResult.substring(str_scanResult.indexOf("::") + 2) : str_scanResult;
            boolean isLogin = true;
            // A result like "ABC::" leaves empty text, so no tracking screen opens.
            if (!str_qrText.isEmpty()) {
                SearchFragment fragment = (SearchFragment) payload;
                WelteNixNavigator.openTracking((MainActivity) fragment.activity, str_qrText, "SEARCH", "", isLogin);
            }
        }
    }
}
