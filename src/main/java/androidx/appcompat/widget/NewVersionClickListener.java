/*
 * Handles OK on the new-version dialog. For country CN, in any letter case, it queues a system
 * DownloadManager download of the APK into the app's external Downloads folder. For any other
 * country, or a null one, it opens the app's store page, falling back from the market scheme to
 * the web page when no app handles it. The dialog is dismissed in both cases.
 */
package androidx.appcompat.widget;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import tw.com.peldetra.yangming.GlobalParams;

/**
 * OK of the new-version dialog (ResponseTask 0). In China (country "CN"), where the store cannot
 * be reached, the APK is downloaded from HOME_ApkFile (a URL, following the yangming.server
 * setting) into the app's download folder under the name HOME_ApkLocal, and the finished
 * download is offered for install from its notification; elsewhere the app's store page opens.
 */
public final class NewVersionClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String apkFile;
    public final String country;
    public final String apkLocal;

    public NewVersionClickListener(Activity activity, String apkFile, String country, String apkLocal) {
        this.activity = activity;
        this.apkFile = apkFile;
        this.country = country;
        this.apkLocal = apkLocal;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if ("CN".equalsIgnoreCase(country)) {
            // serverUrl rewrites apkFile by the server setting before the URI is parsed. The file
            // is saved as apkLocal, which also titles the notification, and the APK MIME type is
            // recorded so the completed download is known as a package.
            DownloadManager.Request request =
                    new DownloadManager.Request(Uri.parse(GlobalParams.serverUrl(apkFile)));
            request.setTitle(apkLocal);
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS,
                    apkLocal);
            ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        } else {
            String packageName = activity.getPackageName();
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
        dialog.dismiss();
    }
}
