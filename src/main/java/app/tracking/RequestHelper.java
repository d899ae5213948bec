/*
 * Static helpers for the tracking screens: sending a notification-change request, routing to a
 * page behind a token check, and sending a point-to-point search whose fields are encrypted with a
 * key built from the current UTC date. Requests are described by RequestParams and run by
 * ApiRequestTask, and their replies reach a handler bound to the main looper. encryptWithDailyKey
 * builds its key and IV from the two weekday tables, and monthName maps a month number to its
 * abbreviation.
 */
package app.tracking;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;

import androidx.appcompat.app.CallbackHandler;
import androidx.appcompat.widget.ApiRequestTask;
import androidx.fragment.app.FragmentManager;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.search.PtoPSearchFragment;
import app.tracking2.ApiRequests;
import app.tracking2.BaseFragment;
import app.tracking2.RequestParams;
import app.dispatch.DispatchHandler;
import app.ui.login.LoginFragment;

import json.JsonConverter;

import http.HttpClient;

import tw.com.peldetra.yangming.GlobalParams;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.NotificationModify;
import tw.com.peldetra.yangming.Request.PtoPSearch;
import session.AssetReader;

public abstract class RequestHelper {
    /**
     * Indexed by Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday); slot 0 is never
     * read.
     */
    public static final String[] weekdayNames = new String[]{"", "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
    // per-weekday codes mixed into the request encryption key
    public static final String[] dayCodes = new String[]{"", "DAY_CODE_PLACEHOLDER_1", "DAY_CODE_PLACEHOLDER_2", "DAY_CODE_PLACEHOLDER_3", "DAY_CODE_PLACEHOLDER_4", "DAY_CODE_PLACEHOLDER_5", "DAY_CODE_PLACEHOLDER_6", "DAY_CODE_PLACEHOLDER_7"};

    public static void sendNotificationModify(final Activity activity, String ntType, String ntAction, String trackNo, String trackTypeCode, String ntTrackType) {
        NotificationModify request = new NotificationModify();
        request.ntType = ntType;
        request.ntAction = ntAction;
        request.trackNo = trackNo;
        request.trackTypeCode = trackTypeCode;
        request.ntTrackType = ntTrackType;

        // Bound to the main looper, so reply handling runs on the UI thread.
        CallbackHandler handler = new CallbackHandler(Looper.getMainLooper(), activity);

        HttpClient mediaType = ApiRequests.jsonMediaType;
        ApiRequestTask getRequest = new ApiRequestTask(activity, handler, true);

        RequestParams params = new RequestParams();
        params.funcName = "NotificationModify";
        params.method = 1;
        params.requestType = 36;
        params.url = GlobalParams.URL_NOTIFICATION_MODIFY;
        params.async = false;
        // Unlike the search below, this body is sent as plain JSON, and async is false.
        params.requestData = new JsonConverter().toJson(request);

        getRequest.execute(params);
    }

    public static void showPage(MainActivity mainActivity, final BaseFragment baseFragment) {
        // Both branches use the same container, animations and back-stack entry and differ only in
        // which fragment replaces the container.
        if (AssetReader.token.isEmpty()) {
            // show the login page instead, passing the requested page along
            final LoginFragment loginFragment = new LoginFragment();
            loginFragment.redirectFragment = baseFragment;

            final FragmentManager o0 = mainActivity.getSupportFragmentManager();
            final androidx.fragment.app.FragmentTransaction beginTransaction = o0.beginTransaction();
            beginTransaction.setCustomAnimations(R.anim.slide_in, R.anim.push_out, R.anim.slide_in_pop, R.anim.slide_out);
            beginTransaction.replace(2131297071, loginFragment);
            beginTransaction.addToBackStack(null);
            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state, though the change may be lost if that state is later restored.
            beginTransaction.commitAllowingStateLoss();
        } else {
            final FragmentManager o0 = mainActivity.getSupportFragmentManager();
            final androidx.fragment.app.FragmentTransaction beginTransaction = o0.beginTransaction();
            beginTransaction.setCustomAnimations(R.anim.slide_in, R.anim.push_out, R.anim.slide_in_pop, R.anim.slide_out);
            beginTransaction.replace(2131297071, baseFragment);
            beginTransaction.addToBackStack(null);
            beginTransaction.commitAllowingStateLoss();
        }
    }

    public static void sendPtoPSearch(MainActivity activity, PtoPSearch request, PtoPSearchFragment fragment) {
        // The handler gets the request and fragment as passed in, along with the activity.
        DispatchHandler handler = new DispatchHandler(Looper.getMainLooper(), activity, request, fragment);
        HttpClient mediaType = ApiRequests.jsonMediaType;
        ApiRequestTask getRequest = new ApiRequestTask(activity, handler, true);
        RequestParams params = new RequestParams();
        params.funcName = "PtoPSearch";
        params.method = 1;
        params.requestType = 13;
        params.url = GlobalParams.URL_PToP_SEARCH;
        params.async = true;

        try {
            // Encrypted values are assigned on the object returned by clone(), and only that
            // object is serialized.
            PtoPSearch request_encrypted = (PtoPSearch) request.clone();
            // Each field goes through its own encryptWithDailyKey call, and each call reads the
            // clock, so a search sent right at UTC midnight could mix keys from two days.
            request_encrypted.fromLocCode = RequestHelper.encryptWithDailyKey(request.fromLocCode);
            request_encrypted.fromTerm = RequestHelper.encryptWithDailyKey(request.fromTerm);
            request_encrypted.toLocCode = RequestHelper.encryptWithDailyKey(request.toLocCode);
            request_encrypted.toTerm = RequestHelper.encryptWithDailyKey(request.toTerm);
            request_encrypted.startDate = RequestHelper.encryptWithDailyKey(request.startDate);
            request_encrypted.endDate = RequestHelper.encryptWithDailyKey(request.endDate);
            request_encrypted.dateDef = RequestHelper.encryptWithDailyKey(request.dateDef);
            params.requestData = new JsonConverter().toJson(request_encrypted);
            getRequest.execute(params);
        } catch (Exception e) {
            e.toString();
        }
    }

    public static String encryptWithDailyKey(String plaintext) {
        String ciphertext = null;

        // Null and empty input come back unchanged, so optional fields stay empty rather than
        // being encrypted.
        if (plaintext == null || plaintext.isEmpty()) {
            return plaintext;
        }

        // key and IV are derived from the current UTC date
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The pattern dd gives the two-digit UTC day of the month, e.g. "05".
        String dayOfDate = sdf.format(cal.getTime());
        int day = cal.get(Calendar.DAY_OF_WEEK);
        // The text is day, weekday, code, weekday, day: on Monday the 5th it is 05MON, then
        // dayCodes[2], then MON05.
        String pwText = MessageFormat.format("{0}{1}{2}{1}{0}", dayOfDate, weekdayNames[day], dayCodes[day]);
        // Encoding to Base64 and decoding again below yields the same bytes, so key and IV are
        // both the raw bytes of pwText in the platform default charset.
        String pw = Base64.encodeToString(pwText.getBytes(), Base64.NO_WRAP);

        try {
            // AES accepts only 16, 24 or 32-byte keys and CBC needs a 16-byte IV, so the length of
            // pwText decides whether init succeeds; any failure is caught and null is returned.
            SecretKeySpec key = new SecretKeySpec(Base64.decode(pw, Base64.DEFAULT), "AES");

            IvParameterSpec iv = new IvParameterSpec(Base64.decode(pw, Base64.DEFAULT));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);

            // PKCS7 padding fills to the next multiple of 16 bytes, so 5 plaintext bytes give 16
            // cipher bytes and 16 give 32.
            final byte[] cipherText = cipher.doFinal(plaintext.getBytes());

            // NO_WRAP keeps the Base64 text on one line for the JSON body.
            ciphertext = Base64.encodeToString(cipherText, Base64.NO_WRAP);
        } catch (Exception e) {
            e.toString();
        }

        return ciphertext;
    }

    public static String monthName(String date) {
        String[] monthNames = new String[]{"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};

        // Expects a 1-based month such as "03", which gives MAR; values outside 1 to 12 throw
        // ArrayIndexOutOfBoundsException, and non-numeric text throws NumberFormatException.
        int idx = Integer.parseInt(date) - 1;
        return monthNames[idx];
    }
}
