/*
 * Shows one cargo tracking result read from the fragment arguments and lets the user track it on
 * the dashboard. bindContent first fills the header fields. It then inflates one row per routing
 * stop, one block per additional info group with a text line per row, and one card per container,
 * wiring vessel and container taps to their listeners. setupTrackButton serializes the request,
 * carrying the returned track number, into a dashboard item. It sets the plus or cross icon from
 * whether that item is stored and installs a TrackButtonListener, which calls setupTrackButton
 * again after each toggle.
 */
package weltenix;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;
import java.util.Iterator;

import app.tracking2.BaseFragment;
import app.tracking2.PreferencesStore;
import utils.ViewUtils;
import dashboard.DashboardItem;
import json.JsonConverter;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.WelteNixSearch;
import tw.com.peldetra.yangming.Response.WelteNixSearchDO;

public class WelteNixFragment extends BaseFragment {
    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the view is returned rather than added to the container here;
        // the container only supplies layout params.
        return inflater.inflate(R.layout.fragment_cargo_tracking, container, false);
    }

    @Override
    public final void loadData() {
        ((MainActivity) hostActivity).setHeaderTitle("Cargo Tracking");
    }

    @Override
    public final void bindContent(View view) {
        // The arguments must hold the parcelable result and the serializable request under these
        // keys; a missing result makes the first field access below throw.
        Bundle bundle = getArguments();
        WelteNixSearchDO rd_cargotrackingsearch =
                (WelteNixSearchDO) bundle.getParcelable("BUNDLE_CARGO_TRACKING_RESULT");
        bundle.getString("BUNDLE_CARGO_TRACKING_SEARCH_NO");
        WelteNixSearch request =
                (WelteNixSearch) bundle.getSerializable("BUNDLE_CARGO_TRACKING_REQUEST");

        String returnTrackNo = rd_cargotrackingsearch.data.returnTrackNo;
        ((TextView) view.findViewById(R.id.txt_trackno)).setText(returnTrackNo);

        TextView txt_vessel = (TextView) view.findViewById(R.id.txt_vessel);
        // Only the vessel name is underlined; the line reads name - vesselComn (voyageCode), and a
        // tap opens the vessel search through VesselClickListener.
        txt_vessel.setText(Html.fromHtml(
                        "<u>" + rd_cargotrackingsearch.data.basicInfo.vesselName + "</u>" +
                                " - " + rd_cargotrackingsearch.data.basicInfo.vesselComn +
                                " (" + rd_cargotrackingsearch.data.basicInfo.voyageCode + ")"
                , Html.FROM_HTML_MODE_LEGACY));
        txt_vessel.setOnClickListener(new VesselClickListener(this, rd_cargotrackingsearch));

        ((TextView) view.findViewById(R.id.txt_servicetype)).setText(rd_cargotrackingsearch.data.basicInfo.serviceTerm);
        ((TextView) view.findViewById(R.id.txt_doctype)).setText(rd_cargotrackingsearch.data.basicInfo.obDate);
        ((TextView) view.findViewById(R.id.txt_from)).setText(rd_cargotrackingsearch.data.basicInfo.receipt);
        ((TextView) view.findViewById(R.id.txt_departure)).setText(rd_cargotrackingsearch.data.basicInfo.loading);
        ((TextView) view.findViewById(R.id.txt_destination)).setText(rd_cargotrackingsearch.data.basicInfo.discharge);
        ((TextView) view.findViewById(R.id.txt_to)).setText(rd_cargotrackingsearch.data.basicInfo.delivery);

        LinearLayout routingInfoLayout = (LinearLayout) view.findViewById(R.id.routingInfoLayout);
        // i counts stops from 1, so it equals the list size exactly on the last stop.
        int i = 1;
        Iterator routingIterator = rd_cargotrackingsearch.data.routingInfo.iterator();
        while (routingIterator.hasNext()) {
            WelteNixSearchDO.SubWelteNixSearchDO.RoutingInfoDO routing = (WelteNixSearchDO.SubWelteNixSearchDO.RoutingInfoDO) routingIterator.next();
            // Inflated with a null parent, so root layout attributes in the row's XML are ignored
            // and the parent's default params apply when it is added.
            View itemview = LayoutInflater.from(hostActivity).inflate(R.layout.item_cargo_rounting, null, false);

            TextView txt_time = (TextView) itemview.findViewById(R.id.txt_time);
            // Null or empty times leave the text view as inflated; otherwise each space becomes a
            // line break, e.g. a date and a time split onto two lines.
            if (routing.dateTime != null && !routing.dateTime.isEmpty()) {
                txt_time.setText(routing.dateTime.replace(" ", "\n"));
            }
            ((TextView) itemview.findViewById(R.id.txt_date_property)).setText("(" + routing.dateQlfr + ")");
            ((TextView) itemview.findViewById(R.id.txt_place)).setText(routing.placeName);
            ((TextView) itemview.findViewById(R.id.txt_info)).setText((routing.berthInfo == null) ? ("") : (routing.berthInfo));
            // The last stop has no connector below its icon
            if (i == rd_cargotrackingsearch.data.routingInfo.size()) {
                ((RelativeLayout) itemview.findViewById(R.id.pic_layout)).setVisibility(View.INVISIBLE);
            }
            ImageView img_picqlfr = (ImageView) itemview.findViewById(R.id.img_picqlfr);
            String str = routing.picQlfr;
            // Unrecognized qualifiers match no case and keep the layout's default image; only null
            // and "UNKNOWN" get the question icon.
            if (str != null) {
                switch (str) {
                    case "RAIL":
                        img_picqlfr.setImageResource(R.drawable.icon_rail);
                        break;
                    case "DESTINATION":
                        img_picqlfr.setImageResource(R.drawable.icon_end);
                        break;
                    case "TRUCK":
                        img_picqlfr.setImageResource(R.drawable.icon_truck);
                        break;
                    case "VESSEL":
                        img_picqlfr.setImageResource(R.drawable.icon_ship);
                        break;
                    case "UNKNOWN":
                        img_picqlfr.setImageResource(R.drawable.icon_question);
                        break;
                }
            } else {
                img_picqlfr.setImageResource(R.drawable.icon_question);
            }
            ViewUtils.scaleViewTree(itemview);
            routingInfoLayout.addView(itemview);
            i++;
        }

        LinearLayout additionalInfoLayout = (LinearLayout) view.findViewById(R.id.additionalInfoLayout);
        RelativeLayout additionalInfoHead = (RelativeLayout) view.findViewById(R.id.additionalInfoHead);
        // With no additional info the whole section heading is hidden; a null list would throw
        // here.
        if (rd_cargotrackingsearch.data.additionalInfo.isEmpty()) {
            additionalInfoHead.setVisibility(View.GONE);
        } else {
            Iterator additionalIterator = rd_cargotrackingsearch.data.additionalInfo.iterator();
            while (additionalIterator.hasNext()) {
                WelteNixSearchDO.SubWelteNixSearchDO.AdditionalInfoDO additionalInfo =
                        (WelteNixSearchDO.SubWelteNixSearchDO.AdditionalInfoDO) additionalIterator.next();
                View item_additionalinfo =
                        LayoutInflater.from(hostActivity).inflate(R.layout.item_cargo_additional_info, null, false);
                ((TextView) item_additionalinfo.findViewById(R.id.text_title))
                        .setText(additionalInfo.mainTitleWording);
                LinearLayout rowListLayout = (LinearLayout) item_additionalinfo.findViewById(R.id.rowListLayout);

                for (Iterator rowIterator = additionalInfo.rowList.iterator(); rowIterator.hasNext(); ) {
                    WelteNixSearchDO.SubWelteNixSearchDO.AdditionalInfoDO.RowListDO row =
                            (WelteNixSearchDO.SubWelteNixSearchDO.AdditionalInfoDO.RowListDO) rowIterator.next();

                    // Row lines are built in code: text size 41 times ViewUtils.density in pixels,
                    // grey colour, full width and a 35 px top margin. For example, density 2 gives
                    // an 82 px text size.
                    TextView textView = new TextView(hostActivity);
                    // Each row reads "-title : value"; a null field prints as "null" through
                    // string concatenation.
                    textView.setText("-" + row.statusTitleWording + " : " + row.statusValue);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (41.0F * ViewUtils.density));
                    textView.setTextColor(Color.parseColor("#6B6C6F"));
                    LinearLayout.LayoutParams lp_txt =
                            new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp_txt.setMargins(0, 35, 0, 0);
                    textView.setLayoutParams(lp_txt);
                    rowListLayout.addView(textView);
                }

                // Scaling runs after the rows are added, so the code-built row views are part of
                // the tree passed to ViewUtils.
                ViewUtils.scaleViewTree(item_additionalinfo);
                additionalInfoLayout.addView(item_additionalinfo);
            }
        }

        ((TextView) view.findViewById(R.id.txt_shippno)).setText(rd_cargotrackingsearch.data.ctnrUnit);
        LinearLayout containerInfoLayout = (LinearLayout) view.findViewById(R.id.containerInfoLayout);
        // Each container card gets a bottom margin of 50 times ViewUtils.density, e.g. 100 px at
        // density 2, and a tap opens that container's tracking.
        for (WelteNixSearchDO.SubWelteNixSearchDO.ContainerInfo info : rd_cargotrackingsearch.data.containerInfo) {
            View itemview = LayoutInflater.from(hostActivity)
                    .inflate(R.layout.item_cargo_container_info, null, false);
            ((TextView) itemview.findViewById(R.id.txt_containerno)).setText("NO: " + info.ctnrNo);
            ((TextView) itemview.findViewById(R.id.txt_containerstatus)).setText(info.status);
            ((TextView) itemview.findViewById(R.id.txt_container_place)).setText(info.place);
            ((TextView) itemview.findViewById(R.id.txt_movedate)).setText(info.moveDate);
            ViewUtils.scaleViewTree(itemview);
            LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            LLParams.setMargins(0, 0, 0, (int) (50f * ViewUtils.density));
            containerInfoLayout.addView(itemview, LLParams);
            itemview.setOnClickListener(new ContainerClickListener(this, info, rd_cargotrackingsearch));
        }

        // The track button is bound last, using the track number returned in the result rather
        // than the one in the request.
        setupTrackButton(view, request, rd_cargotrackingsearch.data.returnTrackNo);
    }

    /**
     * Called from bindContent and again by TrackButtonListener after each toggle. It overwrites
     * request.trackNo, so the stored JSON and later redraws carry the given track number.
     */
    public final void setupTrackButton(View view, WelteNixSearch request, String trackNo) {
        ImageButton btn_dashboard = (ImageButton) view.findViewById(R.id.btn_dashboard);
        JsonConverter jconv = new JsonConverter();
        request.trackNo = trackNo;
        DashboardItem item = new DashboardItem();
        // The item is rebuilt on every call with type 3 and a new timestamp; isOnDashboard decides
        // whether a matching entry is already stored.
        item.type = 3;
        item.json = jconv.toJson(request);
        item.timestamp = (new Date()).getTime();
        boolean tracked = PreferencesStore.getInstance(hostActivity).isOnDashboard(item);
        // A stored item shows the cross icon, otherwise the plus icon.
        int res = tracked ? R.drawable.cross : R.drawable.plus;
        btn_dashboard.setImageResource(res);
        // The new listener captures this tracked value, so toggling relies on this method being
        // rerun after each click.
        btn_dashboard.setOnClickListener(
                new TrackButtonListener(this, tracked, item, trackNo, view, request));
    }
}
