package tw.com.peldetra.yangming;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Push messages that reach here are only read; nothing is shown, stored or forwarded.
 */
public class AppFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // The message content is read but not handled further.
        remoteMessage.getData();
        remoteMessage.getData();
    }
}
