/*
 * An Android activity that, while in the foreground, listens for local "notice" broadcasts and
 * shows each one as a dialog. For a version-update notice, when the country code is CN, the app
 * gets storage permission if needed, downloads the APK from the server on a worker thread with a
 * progress dialog, and then launches the system installer. In any other country, the update button
 * opens the app's store page instead. The receiver is registered in onResume and removed in
 * onPause, and permission request code 1000 is what links the dialog button to
 * onRequestPermissionsResult.
 */
package tw.com.peldetra.yangming;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class NoticeActivity extends Activity {
    /**
     * Holds the most recently shown notice dialog; each incoming notice replaces it.
     */
    AlertDialog noticeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.measureScreen(this);
    }

    /**
     * Reads the type, title and message extras, and the type picks the dialog:
     * "APP_VERSION_UPDATE" gets an update prompt, "INFO" gets a plain OK dialog, and any other
     * type is ignored.
     */
    private BroadcastReceiver noticeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String noticeType = intent.getStringExtra("noticeType");
            final String noticeTitle = intent.getStringExtra("noticeTitle");
            final String noticeMessage = intent.getStringExtra("noticeMessage");

            if (noticeType.equals("APP_VERSION_UPDATE")) {
                noticeDialog = new AlertDialog.Builder(NoticeActivity.this)
                        .setTitle(noticeTitle)
                        .setMessage(noticeMessage)
                        .setPositiveButton("Update Now", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                // The comparison ignores case, so a SIM country of "cn" also takes
                                // the direct-download path.
                                String countryCode = getCountryCode();
                                if (countryCode.toUpperCase().equals("CN")) {
                                    // Ask for storage permission if it is not granted yet
                                    if (ContextCompat.checkSelfPermission(NoticeActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                                        // When permission is missing, nothing is downloaded here;
                                        // the result comes back through onRequestPermissionsResult
                                        // with code 1000, which starts the download when
                                        // permission is granted.
                                        ActivityCompat.requestPermissions(NoticeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
                                    } else {
                                        startDownload();
                                    }
                                } else {
                                    String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                                    try {
                                        // The market scheme only works if a store app can handle
                                        // it; otherwise ActivityNotFoundException is caught and
                                        // the same details page is opened as a web URL.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                    }
                                }
                                dialog.dismiss();
                            }
                        })
                        .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
                noticeDialog.show();
            } else if (noticeType.equals("INFO")) {
                noticeDialog = new AlertDialog.Builder(NoticeActivity.this)
                        .setTitle(noticeTitle)
                        .setMessage(noticeMessage)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
                noticeDialog.show();
            }
        }
    };

    /**
     * Returns null without touching the network when external storage is not mounted. Otherwise it
     * streams the response into Bluewave.apk at the external storage root, overwriting any earlier
     * copy, and advances pd as bytes arrive. It does blocking network I/O, so callers must run it
     * off the main thread.
     */
    public static File downloadApk(String path, ProgressDialog pd) throws IOException {
        File file=null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            // HttpURLConnection reports -1 here when the server sends no content length, and that
            // value becomes the progress maximum.
            int maxLength = conn.getContentLength();
            pd.setMax(maxLength);
            // The two placeholders are filled with the current progress and the maximum.
            pd.setProgressNumberFormat("%1d kb/%2d kb");
            InputStream is = conn.getInputStream();

            file=new File(Environment.getExternalStorageDirectory(), "Bluewave.apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total=0;
            while((len =bis.read(buffer))!=-1){
                fos.write(buffer, 0, len);
                total+= len;
                // Progress is a running byte count; for example, after three full 1024-byte reads
                // total is 3072.
                pd.setProgress(total);
            }
            fos.close();
            bis.close();
            is.close();
        }
        return file;
    }

    //start download
    protected void startDownload() {
        final ProgressDialog pd;
        // The dialog cannot be cancelled by touch or the back key, so it stays up until the worker
        // thread dismisses it on success or failure.
        pd = new ProgressDialog(NoticeActivity.this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新...");
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(false);
        pd.show();
        // A separate thread is required because Android rejects network access on the main thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = downloadApk(tw.com.peldetra.yangming.util.VesselApi.server() + "/files/mobile/apk/Bluewave.apk", pd);//从服务器下载最新的apk
                    // Pauses three seconds after the file is written, before the installer is
                    // launched, with the progress dialog still showing.
                    sleep(3000);
                    installApk(file);
                    pd.dismiss();
                } catch (Exception e) {
                    pd.dismiss();
                    e.printStackTrace();
                }
            }
        }.start();


    }

    //install apk
    protected void installApk(File file) {
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the installer read the content URI, which it could not open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, 2);
    }

    /**
     * Uses the SIM country when it is exactly two letters; otherwise, for example with no SIM and
     * an empty string, it falls back to the default locale's country.
     */
    public String getCountryCode() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode;
        if (tm.getSimCountryIso().length() == 2) {
            countryCode = tm.getSimCountryIso();
        } else {
            countryCode = Locale.getDefault().getCountry();
        }
        return countryCode;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so notices are handled only while this activity
        // is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(noticeReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String countryCode = getCountryCode();
        // The country is checked again, and only request code 1000 is acted on.
        if (requestCode == 1000 && countryCode.toUpperCase().equals("CN")) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload();
            } else {
                // Permission denied
                Toast.makeText(this, "你需要允许储存空间权限以进行更新", Toast.LENGTH_LONG).show();
                // When storage permission is refused, the activity closes after the toast.
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter inf = new IntentFilter("notice");
        LocalBroadcastManager.getInstance(this).registerReceiver(noticeReceiver, inf);
    }

}
