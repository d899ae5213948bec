/*
 * Receives each reply Message on its looper and lets the base Handler dispatch it. It then builds
 * a follow-up Runnable chosen by kind and posts it back to the same looper, so the reply work runs
 * as a later message rather than inside this dispatch. The owner reaches the follow-up task
 * through this handler. For the token kind, the token is first stored in ApiClient so that later
 * requests carry it.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.dispatch.ResponseTask;
import app.task.VgmPayloadCheckHandler;
import app.task.VgmSubmitResultHandler;
import app.tracking.NotificationResultRunnable;
import dialog.DialogHelper;
import http.ApiClient;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.Response.OAuthTokenDO;

/**
 * Reply handler of several requests, told apart by kind; owner is what the reply task reads.
 * Kind 3: the OAuth token (owner a MainActivity) goes to ResponseTask 1; a failed request shows the
 * network notice and ends the app, as an empty token does. Kinds 5 and 6: vessel names
 * (owner a SearchActionListener) to ResponseTask 27 and 28. Kind 7: the VGM submit reply to
 * VgmSubmitResultHandler. Kind 9: the payload check (owner a VgmSubmitListener) to
 * VgmPayloadCheckHandler. The (Looper, Activity) form: the notification modify reply to
 * NotificationResultRunnable. Any other kind: the VGM history (owner an AreaQueryClickListener)
 * to ResponseTask's default.
 * The reply task runs on this handler's looper (the main looper for every caller).
 */
public class CallbackHandler extends Handler {
    /** Kind of the (Looper, Activity) form. */
    public static final int KIND_NOTIFICATION_MODIFY = 1;

    /**
     * Fixed at construction; it picks the follow-up task for every message this handler receives.
     */
    public final int kind;
    public final Object owner;

    public CallbackHandler(Object owner, Looper looper, int kind) {
        super(looper);
        this.kind = kind;
        this.owner = owner;
    }

    public CallbackHandler(Looper looper, Activity activity) {
        this(activity, looper, KIND_NOTIFICATION_MODIFY);
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The base dispatch still runs a Message callback if one is set; the kind's task is built
        // afterwards either way.
        super.dispatchMessage(msg);
        Runnable task;
        switch (kind) {
            case KIND_NOTIFICATION_MODIFY:
                task = new NotificationResultRunnable(this, msg);
                break;
            case 3:
                // msg.obj is the parsed OAuthTokenDO when ApiRequestTask could send request type
                // 45 and read the reply; otherwise it is null.
                task = tokenTask((OAuthTokenDO) msg.obj);
                break;
            case 5:
                task = new ResponseTask(this, msg, 27);
                break;
            case 6:
                task = new ResponseTask(this, msg, 28);
                break;
            case 7:
                task = new VgmSubmitResultHandler(this, msg);
                break;
            case 9:
                task = new VgmPayloadCheckHandler(this, msg);
                break;
            default:
                // ResponseTask has no branch of this number: its default branch, the VGM history.
                task = new ResponseTask(this, msg, -1);
                break;
        }
        // Posting instead of calling run() lets dispatchMessage return first; the task then runs
        // as a later queued message on the same thread.
        new Handler(getLooper()).post(task);
    }

    private Runnable tokenTask(OAuthTokenDO token) {
        final MainActivity activity = (MainActivity) owner;
        // A null token means the token request or its parsing failed. The alert's button finishes
        // the activity, and no ResponseTask is made.
        if (token == null) {
            return new Runnable() {
                @Override
                public void run() {
                    DialogHelper.buildAlert(activity, "Notice", activity.getString(2131755116),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    activity.finish();
                                }
                            }).show();
                }
            };
        }
        // The token is stored before ResponseTask runs, so requests it triggers send the
        // Authorization header. A null or empty token_type keeps the previous type, so a reply
        // that has only access_token goes out as the old type plus the new token.
        if (token.access_token != null) {
            ApiClient.accessToken = token.access_token;
            if (token.token_type != null && !token.token_type.isEmpty()) {
                ApiClient.tokenType = token.token_type;
            }
        }
        // Here the token object itself is the task's argument, not the Message.
        return new ResponseTask(this, token, 1);
    }
}
