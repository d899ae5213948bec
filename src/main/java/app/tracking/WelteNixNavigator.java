/*
 * Routes cargo tracking between fetching and display. openTracking and startSearch build or take a
 * WelteNixSearch and send it through ApiRequests with a main-looper handler, and
 * showTrackingResult turns a WelteNixSearchDO into the matching result page. The result, request
 * and search key travel to that page in one Bundle, and the result can be saved to the
 * CARGO_RECENT history.
 */
package app.tracking;

import android.os.Bundle;
import android.os.Looper;

import app.dispatch.MessageDispatchHandler;

import weltenix.CargoSummaryFragment;
import weltenix.CargoRoutingFragment;
import weltenix.CargoTabsFragment;
import weltenix.WelteNixFragment;

import model.HistoryItem;

import app.tracking2.ApiRequests;
import app.tracking2.PreferencesStore;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.Request.WelteNixSearch;
import tw.com.peldetra.yangming.Response.WelteNixSearchDO;

public abstract class WelteNixNavigator {
    public static void showTrackingResult(MainActivity mainActivity, WelteNixSearch searchParams, WelteNixSearchDO result, String searchKey, boolean saveRecent) {
        Bundle args = new Bundle();
        args.putParcelable("BUNDLE_CARGO_TRACKING_RESULT", result);
        args.putSerializable("BUNDLE_CARGO_TRACKING_REQUEST", searchParams);
        args.putString("BUNDLE_CARGO_TRACKING_SEARCH_NO", searchKey);

        // The page is picked by an exact, case-sensitive match on trackType; any other value shows
        // no page but still reaches the history step below.
        if (result.data.trackType.equals("B/L No")) {
            WelteNixFragment welteNixFragment = new WelteNixFragment();
            welteNixFragment.setArguments(args);
            mainActivity.showFragment(welteNixFragment);
        } else if (result.data.trackType.equals("Booking No")) {
            // A booking whose blnoList is null or empty goes to the routing page; one with one or
            // more B/L numbers goes to the summary.
            if (result.data.blnoList == null || result.data.blnoList.size() <= 0) {
                CargoRoutingFragment cargoRoutingFragment = new CargoRoutingFragment();
                cargoRoutingFragment.setArguments(args);
                mainActivity.showFragment(cargoRoutingFragment);
            } else {
                CargoSummaryFragment cargoSummaryFragment = new CargoSummaryFragment();
                cargoSummaryFragment.setArguments(args);
                mainActivity.showFragment(cargoSummaryFragment);
            }
        } else if (result.data.trackType.equals("Container No")) {
            CargoTabsFragment cargoContainerFragment = new CargoTabsFragment();
            cargoContainerFragment.setArguments(args);
            mainActivity.showFragment(cargoContainerFragment);
        }

        if (saveRecent) {
            HistoryItem entry = new HistoryItem();
            entry.trackType = result.data.trackType;
            // History stores the tracking number returned in the result, not searchKey, and
            // putUniqueEntry files it under the CARGO_RECENT key.
            entry.trackingNo = result.data.returnTrackNo;
            PreferencesStore.getInstance(mainActivity).putUniqueEntry(entry, "CARGO_RECENT");
        }
    }

    public static void openTracking(MainActivity activity, String mainNo, String trackMode, String refNo, boolean saveRecent) {
        WelteNixSearch searchParams = new WelteNixSearch();
        searchParams.trackNo = mainNo;
        searchParams.trackPosition = trackMode;
        searchParams.refNo = refNo;

        // TrackingHandler keeps mainNo and saveRecent alongside the request; startSearch below
        // passes a MessageDispatchHandler, which receives only the activity and the request.
        ApiRequests.sendWelteNixSearch(activity, new TrackingHandler(Looper.getMainLooper(), activity, searchParams, mainNo, saveRecent), true, searchParams);
    }

    public static void startSearch(MainActivity activity, WelteNixSearch searchParams) {
        ApiRequests.sendWelteNixSearch(activity, new MessageDispatchHandler(Looper.getMainLooper(), activity, searchParams), true, searchParams);
    }
}
