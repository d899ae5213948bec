package androidx.appcompat.widget;

import android.content.Context;
import android.os.Handler;

/**
 * The request executor f2_2 under the name some callers use.
 */
public class ApiRequestTask extends f2_2 {
    public ApiRequestTask(Context context, Handler handler, boolean showLoading) {
        super(context, handler, showLoading);
    }
}
