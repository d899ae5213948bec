/*
 * Performs one of several deferred UI updates, picked by the kind value given at construction and
 * run through run(), using two stored objects whose types depend on that kind. For kinds 0, 10, 11
 * and 12 the second object is a reply Message and the first a MessageDispatchHandler whose target
 * and payload supply the fragment or list adapter and the view to fill. Only a reply whose result
 * is "1" changes the screen; kind 0 instead shows a notice dialog for a null or failed reply,
 * while the list kinds stay silent. Kind 13 builds a reply itself from an ApiRequestTask and
 * passes it to that task's handler.
 */
package app.task;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ApiRequestTask;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.optimus.edittextfield.EditTextField;

import dialog.DialogHelper;

import app.dispatch.MessageDispatchHandler;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.tracking2.RequestParams;

import text.StringUtils;

import app.ui.list.BookingTrackingHolder;
import app.ui.list.WelteNixHolder;
import app.ui.list.ContainerTrackingHolder;
import app.ui.list.TrackingListAdapter;

import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Response.WelteNixSearchDO;
import tw.com.peldetra.yangming.Response.VgmContainerInfoDOResponse;

import utils.ViewUtils;

public final class DispatchTask implements Runnable {
    /** Selects which task {@link #run()} performs. */
    public final int kind;
    /**
     * Holds the MessageDispatchHandler for kinds 0, 10, 11 and 12, and the ApiRequestTask for kind
     * 13.
     */
    public final Object first;
    /**
     * Holds the reply Message for kinds 0, 10, 11 and 12, and the RequestParams for kind 13.
     */
    public final Object second;

    public DispatchTask(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /** Same as the three-argument form, but stores the two objects the other way round. */
    public DispatchTask(Object obj, Object obj2, int i, boolean z) {
        this.kind = i;
        this.second = obj;
        this.first = obj2;
    }

    @Override
    public final void run() {
        // Kinds other than 0, 10, 11, 12 and 13 match no case, so the task does nothing.
        switch (this.kind) {
            case 0: {
                Message message = (Message) this.second;
                MessageDispatchHandler messageDispatchHandler = (MessageDispatchHandler) this.first;
                // A null reply body means the request gave nothing back, so a fixed failure notice
                // is shown in the fragment's host activity.
                if (message.obj == null) {
                    VgmFragment vgmFragment = (VgmFragment) messageDispatchHandler.target;
                    DialogHelper.createDialog(vgmFragment.hostActivity, "Notice", vgmFragment.getString(R.string.vgm_request_failed)).show();
                    return;
                }
                VgmContainerInfoDOResponse vgmContainerInfoDOResponse = (VgmContainerInfoDOResponse) message.obj;
                // Only a result of "1" fills the form; any other result shows the reply's own
                // error message as a notice.
                if (vgmContainerInfoDOResponse.result.equals("1")) {
                    VgmFragment vgmFragment2 = (VgmFragment) messageDispatchHandler.target;
                    // The handler's payload is the root view of the form, and every field below is
                    // looked up inside it.
                    View view = (View) messageDispatchHandler.payload;
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.containerCheckLayout);
                    EditTextField editTextField = (EditTextField) view.findViewById(R.id.tareWeightField);
                    EditTextField editTextField2 = (EditTextField) view.findViewById(R.id.grossWeightField);
                    TextView textView = (TextView) view.findViewById(R.id.unitLabel);
                    TextView textView2 = (EditTextField) view.findViewById(R.id.bookingNoField);
                    TextView textView3 = (EditText) view.findViewById(R.id.originCountryField);
                    EditTextField editTextField3 = (EditTextField) view.findViewById(R.id.vgmField);
                    ((RadioButton) view.findViewById(R.id.bkPRBK)).setChecked(true);
                    VgmContainerInfoDOResponse.ItemVgmContainerInfoDO data = vgmContainerInfoDOResponse.data;
                    String sizeType = data.sizeType;
                    // The size type and the dangerous flag are kept on the fragment's fields as
                    // well as being used to pick the block's visibility below.
                    vgmFragment2.containerSizeType = sizeType;
                    vgmFragment2.dangerousFlag = data.soc;
                    // With an empty or null size type, the dangerous-item block is shown (0 is
                    // VISIBLE) and agreed is cleared. Otherwise the block is hidden (8 is
                    // GONE).
                    if (sizeType == null || sizeType.isEmpty()) {
                        linearLayout.setVisibility(View.VISIBLE);
                        vgmFragment2.agreed = false;
                    } else {
                        linearLayout.setVisibility(View.GONE);
                        vgmFragment2.agreed = true;
                    }
                    textView2.setText(vgmContainerInfoDOResponse.data.bkno);
                    // With an empty loading-port country the origin field is left as it was;
                    // otherwise it shows the looked-up name, or is cleared when the lookup returns
                    // empty.
                    if (!vgmContainerInfoDOResponse.data.lportCntry.isEmpty()) {
                        String showPlaceName = vgmFragment2.lookupFullCountryName(vgmContainerInfoDOResponse.data.lportCntry);
                        if (showPlaceName.isEmpty()) {
                            textView3.setText("");
                        } else {
                            textView3.setText(showPlaceName);
                        }
                    }
                    textView.setRawInputType(1);
                    textView.setTextIsSelectable(true);
                    String tareKGS = vgmContainerInfoDOResponse.data.tareKGS;
                    // The weight is only filled and summed when a tare weight came back; with a
                    // null or empty tare the form keeps its current weights and unit label.
                    if (tareKGS != null && !tareKGS.isEmpty()) {
                        editTextField.setText(vgmContainerInfoDOResponse.data.tareKGS);
                        // The unit is set to KGS before the sum, so the tare value and the label
                        // agree when sumWeights reads the three weight fields.
                        textView.setText("KGS");
                        VgmFragment.sumWeights(editTextField, editTextField2, editTextField3);
                        return;
                    }
                    return;
                }
                DialogHelper.createDialog(((VgmFragment) messageDispatchHandler.target).hostActivity, "Notice", vgmContainerInfoDOResponse.errorMessage).show();
                return;
            }
            case 10: {
                Message message2 = (Message) this.second;
                if (message2.obj != null) {
                    WelteNixSearchDO welteNixSearchDO = (WelteNixSearchDO) message2.obj;
                    if (welteNixSearchDO.result.equals("1")) {
                        MessageDispatchHandler messageDispatchHandler2 = (MessageDispatchHandler) this.first;
                        TrackingListAdapter trackingListAdapter = (TrackingListAdapter) messageDispatchHandler2.target;
                        // The payload is the row holder whose detail section receives one child
                        // row per routing entry.
                        ContainerTrackingHolder containerTrackingHolder = (ContainerTrackingHolder) messageDispatchHandler2.payload;
                        // A reply to the row's earlier item, sent before the row was rebound, is dropped.
                        if (!trackingListAdapter.isLatest(messageDispatchHandler2)) {
                            return;
                        }
                        trackingListAdapter.getClass();
                        // Old child rows are removed first so that rebinding or a repeated reply
                        // does not stack duplicate rows.
                        containerTrackingHolder.detailLayout.removeAllViews();
                        // A one-based position counter, used to spot the final routing entry.
                        int i6 = 1;
                        for (WelteNixSearchDO.SubWelteNixSearchDO.RoutingInfoDO next : welteNixSearchDO.data.routingInfo) {
                            View inflate = LayoutInflater.from(trackingListAdapter.activity).inflate(R.layout.search_item_track_close_row_child, (ViewGroup) null, false);
                            ((TextView) inflate.findViewById(R.id.tvPlace)).setText(next.placeName);
                            TextView timeView = (TextView) inflate.findViewById(R.id.tvTime);
                            String dateTime = next.dateTime;
                            if (dateTime == null) {
                                dateTime = "";
                            }
                            // A null date shows as an empty string before the qualifier in
                            // parentheses.
                            timeView.setText(dateTime + "(" + next.dateQlfr + ")");
                            // The last row hides its connecting mark line: with three entries the
                            // counter is 3 on the third row, which equals the list size, so only
                            // that row's line is made invisible.
                            if (i6 == welteNixSearchDO.data.routingInfo.size()) {
                                ((RelativeLayout) inflate.findViewById(R.id.markLine)).setVisibility(View.INVISIBLE);
                            }
                            i6++;
                            // Each inflated row is passed to ViewUtils.setRegistered before it is
                            // added to the detail section.
                            ViewUtils.setRegistered(inflate);
                            containerTrackingHolder.detailLayout.addView(inflate);
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 11: {
                Message message3 = (Message) this.second;
                if (message3.obj != null) {
                    WelteNixSearchDO welteNixSearchDO2 = (WelteNixSearchDO) message3.obj;
                    if (welteNixSearchDO2.result.equals("1")) {
                        MessageDispatchHandler messageDispatchHandler3 = (MessageDispatchHandler) this.first;
                        TrackingListAdapter trackingListAdapter2 = (TrackingListAdapter) messageDispatchHandler3.target;
                        // This kind uses a WelteNixHolder row and its detail section, but
                        // otherwise follows the same flow as kind 10.
                        ViewGroup viewGroup = ((WelteNixHolder) messageDispatchHandler3.payload).detailLayout;
                        // A reply to the row's earlier item, sent before the row was rebound, is dropped.
                        if (!trackingListAdapter2.isLatest(messageDispatchHandler3)) {
                            return;
                        }
                        trackingListAdapter2.getClass();
                        viewGroup.removeAllViews();
                        int i8 = 1;
                        for (WelteNixSearchDO.SubWelteNixSearchDO.RoutingInfoDO next2 : welteNixSearchDO2.data.routingInfo) {
                            View inflate2 = LayoutInflater.from(trackingListAdapter2.activity).inflate(R.layout.search_item_track_close_row_child, (ViewGroup) null, false);
                            TextView textView5 = (TextView) inflate2.findViewById(R.id.tvPlace);
                            TextView textView6 = (TextView) inflate2.findViewById(R.id.tvTime);
                            ImageView imageView = (ImageView) inflate2.findViewById(R.id.image);
                            textView5.setText(next2.placeName);
                            String dateTime = next2.dateTime;
                            if (dateTime == null) {
                                dateTime = "";
                            }
                            // The qualifier is wrapped in parentheses only when it is not null;
                            // for example a date "2020-01-01" with a null qualifier shows just the
                            // date.
                            textView6.setText(dateTime + (next2.dateQlfr == null ? "" : StringUtils.join(new StringBuilder("("), next2.dateQlfr, ")")));
                            // As in kind 10, only the last routing row hides its mark line, so the
                            // timeline ends at the final stop.
                            if (i8 == welteNixSearchDO2.data.routingInfo.size()) {
                                ((RelativeLayout) inflate2.findViewById(R.id.markLine)).setVisibility(View.INVISIBLE);
                            }
                            i8++;
                            ViewUtils.setRegistered(inflate2);
                            viewGroup.addView(inflate2);
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 12:
                // Booking rows list bill-of-lading numbers rather than routing entries, so this
                // kind uses its own method.
                updateBlnoList();
                return;
            case 13: {
                // The single RequestParams is wrapped in a one-element array because fetchReply
                // takes an array.
                RequestParams[] requests = {(RequestParams) this.second};
                ApiRequestTask wrapper = (ApiRequestTask) this.first;
                Message built = wrapper.fetchReply(requests);
                // The reply built here is handed straight to the task's handler through
                // dispatchMessage.
                wrapper.handler.dispatchMessage(built);
                return;
            }
        }
    }

    /**
     * Fills a booking row's detail section with one parent row per bill-of-lading number from a
     * successful reply.
     */
    private final void updateBlnoList() {
        Message message = (Message) this.second;
        if (message.obj != null) {
            WelteNixSearchDO welteNixSearchDO = (WelteNixSearchDO) message.obj;
            if (welteNixSearchDO.result.equals("1")) {
                MessageDispatchHandler messageDispatchHandler = (MessageDispatchHandler) this.first;
                TrackingListAdapter trackingListAdapter = (TrackingListAdapter) messageDispatchHandler.target;
                // The payload here must be a BookingTrackingHolder; a holder of another type would
                // fail this cast.
                BookingTrackingHolder bookingTrackingHolder = (BookingTrackingHolder) messageDispatchHandler.payload;
                // A reply to the row's earlier item, sent before the row was rebound, is dropped.
                if (!trackingListAdapter.isLatest(messageDispatchHandler)) {
                    return;
                }
                trackingListAdapter.getClass();
                // The section is cleared before the rows are added, and nothing changes when obj
                // is null, result is not "1" or the row was rebound.
                bookingTrackingHolder.detailLayout.removeAllViews();
                Iterator<WelteNixSearchDO.SubWelteNixSearchDO.BlnoDO> it = welteNixSearchDO.data.blnoList.iterator();
                while (it.hasNext()) {
                    WelteNixSearchDO.SubWelteNixSearchDO.BlnoDO next = it.next();
                    View inflate = LayoutInflater.from(trackingListAdapter.activity).inflate(R.layout.search_item_track_close_row_parent, (ViewGroup) null, false);
                    ((TextView) inflate.findViewById(R.id.tvBL)).setText("B/L No：" + next.blno);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The top margin is 40 multiplied by ViewUtils.density and cut to an int; with
                    // a density of 2.0 each parent row sits 80 pixels below the one before.
                    layoutParams.setMargins(0, (int) (ViewUtils.density * 40.0f), 0, 0);
                    // Rows are added with their own layout parameters, full width and wrapped
                    // height, so the margin applies to each row separately.
                    bookingTrackingHolder.detailLayout.addView(inflate, layoutParams);
                }
            }
        }
    }
}
