/*
 * Turns a click into one of two actions, depending on kind. Kind 1 builds the from-area labels
 * from the area reply that is already loaded, then opens a picker whose item listener gets the
 * fragment, root view, area data and label. Every other kind collects the VGM history search from
 * the fragment's date texts and three edit fields, serializes it to JSON and sends it through
 * ApiRequestTask. The reply comes back to a CallbackHandler on the main looper. The three generic
 * slots, first, second and third, change meaning with the kind.
 */
package androidx.appcompat.app;

import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ApiRequestTask;

import java.util.ArrayList;

import app.task.VgmDateFragment;
import app.tracking2.RequestParams;
import json.JsonConverter;
import servicesearch.AreaItemClickListener;
import servicesearch.ServiceSearchAreaFragment;
import session.AssetReader;
import tw.com.peldetra.yangming.GlobalParams;
import tw.com.peldetra.yangming.Request.VgmSearchHistory;
import tw.com.peldetra.yangming.Response.ServiceSearchAreaDO;

/**
 * Click listener of two screens, told apart by kind.
 * Kind 1: the "from" area selector of the service search by area (ServiceSearchAreaFragment, its
 * root view, the from-area label, the loaded ServiceSearchAreaDO): opens a picker of the from
 * areas; AreaItemClickListener shows the chosen one.
 * Kind 2: the Query button of the VGM history (VgmDateFragment, container, booking and port alias
 * fields): sends the history search; the reply goes through CallbackHandler to ResponseTask,
 * which reads the fragment back from owner.
 */
public final class AreaQueryClickListener implements View.OnClickListener {

    /**
     * 1 selects the area picker; any other value takes the VGM history branch.
     */
    public final int kind;
    /** The owning fragment. */
    public final Object owner;
    /**
     * For kind 1 these are the root view, the label and the area reply; for other kinds they are
     * the container, booking and port alias edit fields, in that order.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public AreaQueryClickListener(Object owner, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                ServiceSearchAreaFragment fragment = (ServiceSearchAreaFragment) owner;
                View root = (View) first;
                TextView fromText = (TextView) second;
                ServiceSearchAreaDO areas = (ServiceSearchAreaDO) third;
                // Labels are added in serviceAreaList order, so position i in the picker is the
                // same entry as serviceAreaList[i].
                ArrayList<String> names = new ArrayList<>();
                for (ServiceSearchAreaDO.FromDO from : areas.data.serviceAreaList) {
                    names.add(from.fromText);
                }
                v0.a_2 builder = new v0.a_2();
                builder.h = Typeface.MONOSPACE;
                builder.i = c2.a_2.FILL;
                builder.c = com.bigkoo.pickerview.R.layout.pickerview_options;
                builder.e = fragment.hostActivity;
                builder.a = new AreaItemClickListener(fragment, root, areas, fromText);
                builder.f = "Confirm";
                builder.g = "Cancel";
                x0.c_2 pickerView = new x0.c_2(builder);
                pickerView.b(names);
                pickerView.c();
                return;
            }
            default: {
                VgmDateFragment fragment = (VgmDateFragment) owner;
                VgmSearchHistory search = new VgmSearchHistory();
                // The session token from login goes in the body. The edit texts are sent as typed,
                // including when they are blank.
                search.token = AssetReader.token;
                // The current date button holds the start of the range, the deadline button its end.
                search.startDate = fragment.currentText;
                search.endDate = fragment.deadlineText;
                search.ctnrNo = ((EditText) first).getText().toString();
                search.bkNo = ((EditText) second).getText().toString();
                search.prNo = ((EditText) third).getText().toString();
                // Kind 8 is not one of CallbackHandler's named kinds, so the reply takes its
                // default path to ResponseTask. Using the main looper puts that work on the UI
                // thread.
                CallbackHandler handler = new CallbackHandler(this, Looper.getMainLooper(), 8);
                ApiRequestTask client = new ApiRequestTask(fragment.hostActivity, handler, true);
                RequestParams params = new RequestParams();
                params.funcName = "VgmSearchHistory";
                // Method 1 makes ApiRequestTask POST requestData as JSON, and request type 18
                // makes it parse the reply as VgmSearchHistoryDO. The async flag sends the request
                // on the thread pool instead of the serial queue.
                params.method = 1;
                params.requestType = 18;
                params.url = GlobalParams.URL_VGM_HISTORY;
                params.async = true;
                params.requestData = new JsonConverter().toJson(search);
                client.execute(params);
                return;
            }
        }
    }
}
