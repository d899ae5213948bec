/*
 * Shows the details of one port schedule entry handed in through the fragment arguments and binds
 * a favourite toggle for that vessel. After the view is inflated and the header title set,
 * initView fills the labels from the parcelled item and shows the port name as a pin label.
 * bindFavoriteButton builds the dashboard item that stands for the vessel and picks the icon by
 * whether the store already holds it. The click handling is left to SearchClickListener.
 */
package app.vessel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Date;

import weltenix.SearchClickListener;
import dashboard.DashboardItem;
import json.JsonConverter;
import app.tracking2.BaseFragment;
import app.tracking2.PreferencesStore;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.VesselSearchSchedule;
import tw.com.peldetra.yangming.Response.PortListItemDO;

public class PortInfoFragment extends BaseFragment {

    @Override
    public final View createContentView(final LayoutInflater inflater, final ViewGroup container) {

        View fragmentRootView = inflater.inflate(R.layout.fragment_vessel_port_info, container, false);
        ((MainActivity) this.hostActivity).setHeaderTitle("Vessel Tracking");
        return fragmentRootView;
    }

    @Override
    public final void initView(final View rootView) {

        // Both bundle entries read below are needed: the parcelable item under BUNDLE_BY_PORT_INFO
        // supplies every label, and the port name string goes only to the pin text.
        Bundle bundle = getArguments();

        final PortListItemDO portItem = (PortListItemDO) bundle.getParcelable("BUNDLE_BY_PORT_INFO");
        String portName=bundle.getString("BUNDLE_BY_PORT_PORT_NAME");

        TextView vesselNameTextView = rootView.findViewById(R.id.vessel_name);
        vesselNameTextView.setText(portItem.vesselName);

        TextView serviceTextView = rootView.findViewById(R.id.service_code);
        serviceTextView.setText(portItem.serviceName);


        TextView commonVoyageTextView = rootView.findViewById(R.id.common_voyage);
        commonVoyageTextView.setText(portItem.commonVoyage);

        TextView ymVoyageTextView = rootView.findViewById(R.id.ym_voyage);
        ymVoyageTextView.setText(portItem.ymVoyage);

        TextView portTextView = rootView.findViewById(R.id.port_code);
        portTextView.setText(portItem.terminalName);

        TextView etaTextView = rootView.findViewById(R.id.eta);
        // The suffix is appended with no space, so an eta of "X" shows as "X(Estimated)"; the same
        // holds for etd below.
        etaTextView.setText(portItem.eta+"(Estimated)");

        TextView etdTextView = rootView.findViewById(R.id.etd);
        etdTextView.setText(portItem.etd+"(Estimated)");

        TextView pinTextView = rootView.findViewById(R.id.pin_text);
        pinTextView.setText(portName);

        bindFavoriteButton(rootView,portItem);
    }

    @Override
    public final void loadData() {

    }

    /**
     * Builds a stage "C" schedule request with an empty base voyage and the item's vessel code and
     * name, and stores it as JSON in a type 1 dashboard item stamped with the current time in
     * milliseconds. The same item object is given to the click listener, so the dashboard state
     * checked here and the one the listener changes refer to one item.
     */
    public final void bindFavoriteButton(final View rootView,final PortListItemDO portItem){

        VesselSearchSchedule request = new VesselSearchSchedule();
        request.baseVoyage = "";
        request.stage = "C";
        request.vesselCode = portItem.vesselCode;
        request.vesselName = portItem.vesselName;
        ImageButton faviButton = (ImageButton) rootView.findViewById(R.id.fav_button);
        JsonConverter converter = new JsonConverter();
        DashboardItem item = new DashboardItem();
        item.type = 1;
        item.json = converter.toJson(request);
        item.timestamp = new Date().getTime();
        // The store instance is obtained before the static isOnDashboard lookup, the same order
        // ScheduleResponseRunnable uses before putUniqueEntry.
        PreferencesStore prefs = PreferencesStore.getInstance(this.hostActivity);
        boolean isOnDashboard = PreferencesStore.isOnDashboard(item);
        // The icon ending in 2 marks an item already on the dashboard, and the one ending in 1
        // marks an item that is not.
        if (isOnDashboard) {
            faviButton.setImageResource(R.drawable.btn_name_fan_brow_on_normal2);
        } else {
            faviButton.setImageResource(R.drawable.btn_name_fan_brow_on_normal1);
        }
        // The listener is given the state found at bind time together with mode 3 and the port
        // item.
        faviButton.setOnClickListener(new SearchClickListener(this, isOnDashboard, item, rootView,portItem,3));
    }
}
