/*
 * Builds the tracking dashboard list, where each DashboardItem's type picks one of five row
 * layouts: a vessel schedule, or a booking, cargo, container list or container tracking search.
 * Each bind parses the item's stored JSON, shows the vessel name or tracking number at once, and
 * sends an API request whose handler is recorded against the row's holder in pendingRequests. A
 * reply handler such as VesselScheduleUpdater then calls isLatest and fills the row only when it
 * answers that holder's newest request. Row taps open the vessel or tracking screen, and each menu
 * button gets an ActionClickListener.
 */
package app.ui.list;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import dashboard.DashboardItem;
import app.dispatch.MessageDispatchHandler;
import json.JsonConverter;
import app.tracking2.ApiRequests;
import app.ui.login.ActionClickListener;
import utils.ViewUtils;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.WelteNixSearch;
import tw.com.peldetra.yangming.Request.VesselSearchSchedule;
import tw.com.peldetra.yangming.Response.VesselSearchNameDO;

public final class TrackingListAdapter extends BaseAdapter {
    public static final int DEFAULT_VIEW_TYPE = 0;
    /**
     * The DashboardItems shown, in order; getCount, getItem and every bind read this list
     * directly, so it must be set before the list first binds.
     */
    public ArrayList items;
    /**
     * Used to inflate every row, passed to each API request, and used to show the vessel tracking
     * fragment when a vessel row is tapped.
     */
    public MainActivity activity;
    /** The handler of each row holder's latest request. A reply to an earlier one is dropped. */
    public final HashMap<Object, MessageDispatchHandler> pendingRequests = new HashMap<>();

    /**
     * Reads a row's stored JSON as a WelteNixSearch with a fresh converter; rows of types 2 to 5
     * use it for their title and menu label.
     */
    public static WelteNixSearch parseWelteNixSearch(String json) {
        return (WelteNixSearch)(new JsonConverter()).parse(WelteNixSearch.class, json);
    }

    /**
     * A handler for the holder's new request, recorded as the one whose reply the holder now takes.
     */
    private MessageDispatchHandler newRequest(Object holder, int kind) {
        // Posting to the main looper lets the reply touch the holder's views. The handler keeps
        // the holder as its payload, which isLatest uses as the map key, along with the caller's
        // kind code.
        MessageDispatchHandler handler = new MessageDispatchHandler(this, Looper.getMainLooper(), holder, kind);
        // Putting replaces any earlier handler for the same holder. Example: a row view bound to
        // item A records h1, then is recycled for item B and records h2 under the same holder.
        // When A's late reply arrives, isLatest(h1) finds h2 and the reply is dropped, so B's row
        // never shows A's data.
        this.pendingRequests.put(holder, handler);
        return handler;
    }

    /**
     * Whether the handler's request is still the latest one of its row holder.
     */
    public final boolean isLatest(MessageDispatchHandler handler) {
        // == compares references, so only the exact handler last recorded for that holder passes;
        // a holder with no entry gives false, because get returns null.
        return this.pendingRequests.get(handler.payload) == handler;
    }

    public final DashboardItem getItem(int position) {
        return (DashboardItem)this.items.get(position);
    }

    public final int getCount() {
        return this.items.size();
    }

    public final long getItemId(int position) {
        return (long)position;
    }

    public final int getItemViewType(int position) {
        // ListView hands a recycled view only to a row of the same type, which is what lets each
        // case below cast the view's tag to its own holder class.
        final DashboardItem item = this.getItem(position);
        return item.type;
    }

    public final int getViewTypeCount() {
        // Covers type values 0 to 5, as getItemViewType must return less than this count; only
        // types 1 to 5 have a layout below.
        return 6;
    }

    public final View getView(int position, View view, ViewGroup parent) {
        final DashboardItem item = this.getItem(position);
        switch (item.type) {
            case 1: {
                // A holder is made on every bind but is replaced by the tag when the view is
                // recycled. So one view keeps one holder object throughout, and pendingRequests
                // depends on that key.
                VesselScheduleHolder holder = new VesselScheduleHolder();
                if (view == null) {
                    view = View.inflate(this.activity, R.layout.l_vessel_list_item, null);
                    holder.nameView = (TextView)view.findViewById(R.id.name);
                    holder.portView = (TextView)view.findViewById(R.id.port);
                    holder.etaView = (TextView)view.findViewById(R.id.eta);
                    holder.etdView = (TextView)view.findViewById(R.id.etd);
                    holder.menuButton = (ImageButton)view.findViewById(R.id.floating_action_button);
                    holder.voyageView = (TextView)view.findViewById(R.id.voyage);
                    view.setTag(holder);
                    ViewUtils.initView(view);
                } else {
                    holder = (VesselScheduleHolder)view.getTag();
                }
                // The item's JSON is parsed twice into separate objects: this one gives the title
                // and the menu label, and the second feeds the schedule request and the tap.
                final VesselSearchNameDO.SubVesselSearchNameDO.VesselSearchNameItemDO vesselSearchData = (VesselSearchNameDO.SubVesselSearchNameDO.VesselSearchNameItemDO)(new JsonConverter()).parse(VesselSearchNameDO.SubVesselSearchNameDO.VesselSearchNameItemDO.class, item.json);
                holder.nameView.setText(vesselSearchData.vesselName);
                final VesselSearchNameDO.SubVesselSearchNameDO.VesselSearchNameItemDO scheduleSearch = (VesselSearchNameDO.SubVesselSearchNameDO.VesselSearchNameItemDO)(new JsonConverter()).parse(VesselSearchNameDO.SubVesselSearchNameDO.VesselSearchNameItemDO.class, this.getItem(position).json);
                final VesselSearchSchedule req = new VesselSearchSchedule();
                req.baseVoyage = "";
                // The schedule is requested by vessel code only, with an empty base voyage.
                req.stage = "C";
                req.vesselCode = scheduleSearch.vesselCode;
                // Every bind, including a rebind of a recycled row, sends a new request. Only the
                // latest request's result is written into this holder.
                ApiRequests.sendVesselSearchSchedule(this.activity, newRequest(holder, 19), false, req);
                // Listeners are replaced on every bind, so a recycled view acts on the item it now
                // shows.
                view.setOnClickListener(new VesselSearchItemClickListener(this, scheduleSearch));
                // The menu is labelled with the vessel name; every row type passes 3 as the last
                // argument.
                holder.menuButton.setOnClickListener(new ActionClickListener(this, item, vesselSearchData.vesselName, 3));
                break;
            }
            case 2: {
                BookingTrackingHolder holder = new BookingTrackingHolder();
                if (view == null) {
                    view = View.inflate(this.activity, R.layout.l_booking_tracking_list_item, null);
                    holder.titleView = (TextView)view.findViewById(R.id.name);
                    holder.detailLayout = (LinearLayout)view.findViewById(R.id.bookingDetails);
                    holder.menuButton = (ImageButton)view.findViewById(R.id.floating_action_button);
                    view.setTag(holder);
                    ViewUtils.initView(view);
                } else {
                    holder = (BookingTrackingHolder)view.getTag();
                }
                // As in case 1, the JSON is parsed twice: one copy for the title and menu, one for
                // the request and the tap.
                final WelteNixSearch bookingSearch = parseWelteNixSearch(this.getItem(position).json);
                holder.titleView.setText(bookingSearch.trackNo);
                final WelteNixSearch trackingSearch = (WelteNixSearch)(new JsonConverter()).parse(WelteNixSearch.class, this.getItem(position).json);
                // Each row type tags its request with its own kind code: 19 vessel schedule, 20
                // booking, 17 cargo, 18 container list, 16 container tracking.
                ApiRequests.sendWelteNixSearch(this.activity, newRequest(holder, 20), false, trackingSearch);
                // The last argument differs per row type: 3 for booking, 1 for cargo, 2 for
                // container list and 0 for container tracking.
                view.setOnClickListener(new WelteNixClickListener(this, trackingSearch, 3));
                holder.menuButton.setOnClickListener(new ActionClickListener(this, item, bookingSearch.trackNo, 3));
                break;
            }
            case 3: {
                WelteNixHolder holder = new WelteNixHolder();
                if (view == null) {
                    view = View.inflate(this.activity, R.layout.l_cargo_tracking_list_item, null);
                    holder.titleView = (TextView)view.findViewById(R.id.name);
                    holder.detailLayout = (LinearLayout)view.findViewById(R.id.cargoDetails);
                    holder.menuButton = (ImageButton)view.findViewById(R.id.floating_action_button);
                    view.setTag(holder);
                    ViewUtils.initView(view);
                } else {
                    holder = (WelteNixHolder)view.getTag();
                }
                final WelteNixSearch cargoSearch = parseWelteNixSearch(this.getItem(position).json);
                holder.titleView.setText(cargoSearch.trackNo);
                final WelteNixSearch trackingSearch = (WelteNixSearch)(new JsonConverter()).parse(WelteNixSearch.class, this.getItem(position).json);
                ApiRequests.sendWelteNixSearch(this.activity, newRequest(holder, 17), false, trackingSearch);
                view.setOnClickListener(new WelteNixClickListener(this, trackingSearch, 1));
                holder.menuButton.setOnClickListener(new ActionClickListener(this, item, cargoSearch.trackNo, 3));
                break;
            }
            case 4: {
                TrackingDetailHolder holder = new TrackingDetailHolder();
                if (view == null) {
                    view = View.inflate(this.activity, R.layout.l_container_list_item, null);
                    holder.titleView = (TextView)view.findViewById(R.id.name);
                    // subtitleView is bound to the status view and statusView to the time view.
                    holder.subtitleView = (TextView)view.findViewById(R.id.status);
                    holder.statusView = (TextView)view.findViewById(R.id.time);
                    holder.dateView = (TextView)view.findViewById(R.id.date);
                    holder.menuButton = (ImageButton)view.findViewById(R.id.floating_action_button);
                    view.setTag(holder);
                    ViewUtils.initView(view);
                } else {
                    holder = (TrackingDetailHolder)view.getTag();
                }
                final WelteNixSearch containerListSearch = parseWelteNixSearch(this.getItem(position).json);
                holder.titleView.setText(containerListSearch.trackNo);
                final WelteNixSearch trackingSearch = (WelteNixSearch)(new JsonConverter()).parse(WelteNixSearch.class, this.getItem(position).json);
                ApiRequests.sendWelteNixSearch(this.activity, newRequest(holder, 18), false, trackingSearch);
                view.setOnClickListener(new WelteNixClickListener(this, trackingSearch, 2));
                holder.menuButton.setOnClickListener(new ActionClickListener(this, item, containerListSearch.trackNo, 3));
                break;
            }
            case 5: {
                ContainerTrackingHolder holder = new ContainerTrackingHolder();
                if (view == null) {
                    view = View.inflate(this.activity, R.layout.l_container_tracking_list_item, null);
                    holder.titleView = (TextView)view.findViewById(R.id.name);
                    holder.detailLayout = (LinearLayout)view.findViewById(R.id.containerDetails);
                    holder.menuButton = (ImageButton)view.findViewById(R.id.floating_action_button);
                    view.setTag(holder);
                    ViewUtils.initView(view);
                } else {
                    holder = (ContainerTrackingHolder)view.getTag();
                }
                final WelteNixSearch containerSearch = parseWelteNixSearch(this.getItem(position).json);
                holder.titleView.setText(containerSearch.trackNo);
                DashboardItem currentItem = this.getItem(position);
                final WelteNixSearch trackingSearch = (WelteNixSearch)(new JsonConverter()).parse(WelteNixSearch.class, currentItem.json);
                ApiRequests.sendWelteNixSearch(this.activity, newRequest(holder, 16), false, trackingSearch);
                view.setOnClickListener(new WelteNixClickListener(this, trackingSearch, 0));
                holder.menuButton.setOnClickListener(new ActionClickListener(this, item, containerSearch.trackNo, 3));
                break;
            }
            // Any other type, including 0, returns the passed view as it is, with no binding and
            // no request.
            default:
                break;
        }

        return view;
    }
}
