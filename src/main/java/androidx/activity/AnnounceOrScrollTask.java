/*
 * Runs one of two unrelated jobs from run(), picked by kind. Any kind but 10 takes the
 * announcement path: it fetches over HTTP on the calling thread, then passes the text, or null, to
 * the owning MainActivity's UI thread. Kind 10 measures the section that was expanded or collapsed
 * and smooth-scrolls the owning listener's scroll view to it. The owner must match the kind,
 * because each branch casts it at once.
 */
package androidx.activity;

import android.graphics.Rect;
import android.util.Log;

import app.dispatch.AnnounceRunnable;
import app.dispatch.ExpandCollapseListener;
import http.ApiClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import tw.com.peldetra.yangming.GlobalParams;
import tw.com.peldetra.yangming.MainActivity;

/**
 * A task of several kinds, run for its owner.
 * Kind 0 (owner a MainActivity; run it off the main thread): fetches the announcement file
 * (GlobalParams.URL_ANNOUNCE, following the yangming.server setting) and hands its text, or null
 * when it could not be had, to AnnounceRunnable on the UI thread; that starts the rest of the
 * start-up chain.
 * Kind 10 (owner an ExpandCollapseListener; posted to its scroll view): scrolls the section that was
 * just expanded or collapsed to the top of the view.
 */
public final class AnnounceOrScrollTask implements Runnable {
    public static final int KIND_ANNOUNCEMENT = 0;
    public static final int KIND_SCROLL = 10;

    public final int kind;
    public final Object owner;

    public AnnounceOrScrollTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case KIND_SCROLL: {
                ExpandCollapseListener listener = (ExpandCollapseListener) owner;
                // The container's drawing rect is in the container's own coordinates. Converting
                // it into the scroll view's coordinates makes its top usable as a scroll offset;
                // for example, a section 840 px down the content scrolls to y 840.
                Rect section = new Rect();
                listener.container.getDrawingRect(section);
                listener.scrollView.offsetDescendantRectToMyCoords(listener.container, section);
                listener.scrollView.smoothScrollTo(0, section.top);
                return;
            }
            default: {
                MainActivity activity = (MainActivity) owner;
                // fetchAnnouncement blocks until the reply arrives, so this line must run off the
                // main thread; only the hand-off moves to the UI thread.
                activity.runOnUiThread(new AnnounceRunnable(this, fetchAnnouncement()));
                return;
            }
        }
    }

    private static String fetchAnnouncement() {
        Request request = new Request.Builder()
                .url(GlobalParams.serverUrl(GlobalParams.URL_ANNOUNCE))
                .get()
                .build();
        // Try-with-resources closes the response. Any exception, from the call or from reading the
        // body, is logged and becomes null, so callers see a single failure value.
        try (Response response = ApiClient.getShared().okHttpClient.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                Log.w("Announcement", "HTTP " + response.code());
                return null;
            }
            return body.string();
        } catch (Exception e) {
            Log.w("Announcement", "fetch failed: " + e);
            return null;
        }
    }
}
