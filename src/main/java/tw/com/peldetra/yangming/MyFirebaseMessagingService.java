/*
 * Receives Firebase Cloud Messaging data messages and turns each one into either an in-app
 * broadcast or a system notification. A message carrying noticeType goes out as a local "notice"
 * broadcast while the app is in the foreground, so a resumed NoticeActivity can show it as a
 * dialog. In the background it becomes a notification whose tap opens MainActivity with the same
 * extras. A message without noticeType but with a "no" key is a tracking push: it is packed into a
 * PushInfo and shown with a custom layout, unless tracking is switched off in the "mytrack"
 * preferences. The application context captured in onCreate is shared by every handler.
 */
package tw.com.peldetra.yangming;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import tw.com.peldetra.yangming.model.PushInfo;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.AppConfig;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Log tag used by onNewToken.
     */
    String tag = "MyFirebaseMessagingService";
    /**
     * Application context, set in onCreate; the framework calls onCreate before it delivers any
     * message, so onMessageReceived can rely on this being set.
     */
    Context context;

    /**
     * Posts a general notice whose tap reopens MainActivity with noticeType, noticeTitle and
     * noticeMessage as extras; only the title appears in the notification, so the message reaches
     * the user only through those extras.
     */
    private void showNotification(Context context, String noticeType, String noticeTitle, String noticeMessage) {
        // Build the intent to handle notification click in case of app was close
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        long when = System.currentTimeMillis();
        PendingIntent contentIntent;

        Intent notificationIntent = new Intent(context, MainActivity.class);
        // A unique action per call makes each intent distinct under Intent.filterEquals, so this
        // PendingIntent with request code 0 neither reuses nor overwrites the extras of one made
        // for an earlier notice that is still visible.
        notificationIntent.setAction(String.valueOf(when));
        notificationIntent.putExtra("noticeType", noticeType);
        notificationIntent.putExtra("noticeTitle", noticeTitle);
        notificationIntent.putExtra("noticeMessage", noticeMessage);

        // Closes any activities above an existing MainActivity in the task, so the tapped notice
        // lands on MainActivity.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE stops the receiving side from altering the intent and is required on
        // Android 12 and later; FLAG_UPDATE_CURRENT only matters if an equal intent already
        // exists.
        contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // White icon on Lollipop and above
        int smallIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.ic_launcher_white : R.drawable.ic_launcher;

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Vibration timings in milliseconds, alternating off and on: start at once, vibrate 100,
        // pause 200, vibrate 300.
        long[] vPattern = {0, 100, 200, 300};

        // Android 8 (O) and later require a channel, and there the channel's settings govern sound
        // and vibration; older versions use the per-notification fields set in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = getString(R.string.channel_name_notice);
            String channelId = "channel_vessel_notice";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            // Creating a channel whose id already exists keeps the existing channel and the user's
            // settings for it, so this runs on every notice.
            notificationManager.createNotificationChannel(channel);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId);
            mBuilder.setSmallIcon(smallIcon);
            mBuilder.setContentTitle((CharSequence) noticeTitle);
            mBuilder.setAutoCancel(true);
            mBuilder.setSound(soundUri);
            mBuilder.setContentIntent(contentIntent);
            mBuilder.setVibrate(vPattern);
            // Post-increment gives each notice a new id, so a later notice is added beside earlier
            // ones rather than replacing them.
            notificationManager.notify(AppConfig.notificationId++, mBuilder.build());
        } else {
            // Build the notification object with the necessary info
            String appTitle = context.getString(R.string.app_name);
            // Pre-O path: the app name is the title and the notice title becomes the body text.
            Notification.Builder mBuilder = new Notification.Builder(context);
            Notification notification;
            mBuilder.setAutoCancel(true);
            mBuilder.setContentTitle(appTitle);
            mBuilder.setContentText(noticeTitle);
            mBuilder.setContentIntent(contentIntent);
            mBuilder.setSmallIcon(smallIcon);
            mBuilder.setWhen(when);
            mBuilder.setOngoing(true);

            notification = mBuilder.getNotification();
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.sound = soundUri; //default sound
            notification.sound = Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6");
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.vibrate = vPattern;
            notificationManager.notify(AppConfig.notificationId++, notification);
        }
    }

    /**
     * Posts a tracking notification built from the push_mytrack layout. It shows msg and a label
     * made of a prefix string plus the tracking number, and a tap opens MainActivity with the
     * whole PushInfo under "pushInfo".
     */
    private void showDelayNotification(Context context, String no, String msg, PushInfo mPushInfo) {
        // Build the intent to handle notification click in case of app was close
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.push_mytrack);
        Notification notification;
        Intent notificationIntent = new Intent(context, MainActivity.class);
        long when = System.currentTimeMillis();
        notificationIntent.setAction(String.valueOf(when));
        notificationIntent.putExtra("pushInfo", mPushInfo);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Unlike showNotification there is no FLAG_UPDATE_CURRENT; the timestamp action already
        // keeps each PendingIntent separate, so each carries its own PushInfo.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        // White icon on Lollipop and above
        int smallIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.ic_launcher_white : R.drawable.ic_launcher;

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        long[] vPattern = {0, 100, 200, 300};

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = getString(R.string.channel_name_vessel_delay);
            String channelId = "channel_vessel_delay";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);

            contentView.setTextViewText(R.id.msg, msg);
            // Type "bk" in any letter case picks the push_no prefix and any other type picks
            // push_no_2; for example type "BK" with no "A123" shows the push_no text followed by
            // A123.
            contentView.setTextViewText(R.id.push_no, mPushInfo.getType().toLowerCase().equals("bk") ? context.getString(R.string.push_no) + no :context.getString(R.string.push_no_2) + no);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId);
            mBuilder.setSmallIcon(smallIcon);
            // The custom RemoteViews takes the place of the standard title and text, so the layout
            // alone decides what is visible.
            mBuilder.setContent(contentView);
            mBuilder.setAutoCancel(true);
            mBuilder.setSound(soundUri);
            mBuilder.setContentIntent(contentIntent);
            mBuilder.setVibrate(vPattern);
            notificationManager.notify(AppConfig.notificationId++, mBuilder.build());
        } else {
            // Build the notification object with the necessary info
            String appTitle = context.getString(R.string.app_name);

            // Before O the same layout is filled through notification.contentView, using the same
            // bk rule for the label.
            notification = new Notification(smallIcon, appTitle, when);
            notification.contentIntent = contentIntent;
            notification.contentView = contentView;
            notification.contentView.setTextViewText(R.id.msg, msg);
            notification.contentView.setTextViewText(R.id.push_no, mPushInfo.getType().toLowerCase().equals("bk") ? context.getString(R.string.push_no) + no : context.getString(R.string.push_no_2) + no);
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.sound = soundUri; //default sound
            notification.sound = Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6");
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.vibrate = vPattern;
            notificationManager.notify(AppConfig.notificationId++, notification);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only the data payload is read below; notification payload fields are ignored.
        super.onMessageReceived(remoteMessage);

        // Check if message contains a data payload.
        if (remoteMessage.getData().get("noticeType") != null) {
            String noticeType = remoteMessage.getData().get("noticeType");
            String noticeTitle = remoteMessage.getData().get("noticeTitle");
            String noticeMessage = remoteMessage.getData().get("noticeMessage");

            //Check activity running or not
            boolean appInFront = ActivityTracker.isAppInForeground(context);
            // In the foreground no system notification is posted; the notice goes only to a
            // resumed NoticeActivity subclass whose "notice" receiver is registered.
            if (appInFront) {
                // Handle data payload of FCM messages.
                Intent intent = new Intent("notice");
                intent.putExtra("noticeType", noticeType);
                intent.putExtra("noticeTitle", noticeTitle);
                intent.putExtra("noticeMessage", noticeMessage);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } else {
                // In the background the notice becomes a system notification instead of a dialog.
                showNotification(context, noticeType, noticeTitle, noticeMessage);
            }
        } else {
            SharedPreferences settings = getSharedPreferences("mytrack", Context.MODE_PRIVATE);
            // Tracking counts as on (1) when the preference was never written; any other stored
            // value suppresses tracking pushes.
            int tracking = settings.getInt("track_status", 1);
            // A message without a tracking number, or one arriving while tracking is off, is
            // dropped and nothing is shown.
            if (remoteMessage.getData().get("no") == null || tracking != 1)
                return;

            String no = remoteMessage.getData().get("no");
            String msg = remoteMessage.getData().get("msg");
            // Every data key is copied into PushInfo; a key missing from the payload passes null
            // to its setter.
            PushInfo mPushInfo = new PushInfo();
            mPushInfo.setMsg(msg);
            mPushInfo.setNo(no);
            mPushInfo.setPort(remoteMessage.getData().get("port"));
            mPushInfo.setType(remoteMessage.getData().get("type"));
            mPushInfo.setReceipt(remoteMessage.getData().get("receipt"));
            mPushInfo.setDelivery(remoteMessage.getData().get("delivery"));
            mPushInfo.setOriginalEta(remoteMessage.getData().get("original_eta"));
            mPushInfo.setUpdatedEta(remoteMessage.getData().get("updated_eta"));

            showDelayNotification(context, no, msg, mPushInfo);


        }
    }

    // Called with a refreshed registration token
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Passes the token on to ViewHelper.setRegistrationId; the log line records only that a
        // token arrived, not its value.
        tw.com.peldetra.yangming.util.ViewHelper.setRegistrationId(token);
        Log.d(tag, "Refresh token received");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context outlives this service instance, so notifications and broadcasts
        // do not hold on to the service.
        context = getApplicationContext();
    }
}
