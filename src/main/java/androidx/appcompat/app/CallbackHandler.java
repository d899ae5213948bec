package androidx.appcompat.app;

import android.os.Looper;

/**
 * The reply handler f_2 under the name some callers use.
 */
public class CallbackHandler extends f_2 {
    public CallbackHandler(Object owner, Looper looper, int kind) {
        super(owner, looper, kind);
    }
}
