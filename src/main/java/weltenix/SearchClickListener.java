/*
 * Toggles one dashboard entry on click for several screens, choosing the screen by kind. Kinds 0
 * to 2 are cargo screens that also send a tracking notification, 3 is port info, and any other
 * value is vessel tracking. The tracked flag is the state captured when the listener was built; a
 * click flips it by removing or saving the item, then asks the fragment to redraw its button from
 * the request. The fragment and request must match the kind, or the casts fail.
 */
package weltenix;

import android.view.View;

import app.tracking.RequestHelper;
import app.tracking2.BaseFragment;
import app.tracking2.PreferencesStore;
import app.vessel.PortInfoFragment;
import app.vessel.VesselTrackingFragment;
import dashboard.DashboardItem;
import tw.com.peldetra.yangming.Request.WelteNixSearch;
import tw.com.peldetra.yangming.Request.VesselSearchSchedule;
import tw.com.peldetra.yangming.Response.PortListItemDO;

public final class SearchClickListener implements View.OnClickListener {
  public SearchClickListener(BaseFragment fragment, boolean tracked, DashboardItem item, View view, Object request, int kind) {
    this.fragment = fragment;
    this.tracked = tracked;
    this.item = item;
    this.view = view;
    this.request = request;
    this.kind = kind;
  }

  /**
   * Convenience overload for cargo requests; it only reorders arguments into the main constructor.
   */
  public SearchClickListener(BaseFragment fragment, boolean tracked, DashboardItem item, WelteNixSearch request, View view, int kind) {
    this(fragment, tracked, item, view, request, kind);
  }

  public final BaseFragment fragment;
  public final boolean tracked;
  public final DashboardItem item;
  public final View view;
  public final Object request;
  /**
   * Chooses the branch in onClick and thus the cast types of fragment and request.
   */
  public final int kind;

  @Override
  public final void onClick(View view) {
    switch (kind) {

      case 0: {
        DashboardItem item = this.item;
        boolean tracked = this.tracked;
        WelteNixSearch request = (WelteNixSearch) this.request;
        CargoSummaryFragment fragment = (CargoSummaryFragment) this.fragment;

        // Already tracked means this click untracks: the item is removed and a notification with
        // "D" is sent. Otherwise it is saved and "Y" is sent; both are tagged "BKNO" with the
        // request's track number.
        if (tracked) {
          PreferencesStore.getInstance(fragment.hostActivity).removeFromDashboard(item);
          RequestHelper.sendNotificationModify(fragment.hostActivity, "TRACK", "D", request.trackNo, "BKNO", "");
        } else {
          PreferencesStore.getInstance(fragment.hostActivity).saveToDashboard(item);
          RequestHelper.sendNotificationModify(fragment.hostActivity, "TRACK", "Y", request.trackNo, "BKNO", "");
        }
        // This listener keeps its old tracked flag, so the button must be refreshed by the
        // fragment after the change.
        fragment.setupTrackButton(this.view, request);
        break;
      }
      case 1: {
        DashboardItem item = this.item;
        boolean tracked = this.tracked;
        WelteNixSearch request = (WelteNixSearch) this.request;
        CargoRoutingFragment fragment = (CargoRoutingFragment) this.fragment;

        if (tracked) {
          PreferencesStore.getInstance(fragment.hostActivity).removeFromDashboard(item);
          RequestHelper.sendNotificationModify(fragment.hostActivity, "TRACK", "D", request.trackNo, "BKNO", "");
        } else {
          PreferencesStore.getInstance(fragment.hostActivity).saveToDashboard(item);
          RequestHelper.sendNotificationModify(fragment.hostActivity, "TRACK", "Y", request.trackNo, "BKNO", "");
        }
        fragment.setupTrackButton(this.view, request);
        break;
      }
      case 2: {
        DashboardItem item = this.item;
        boolean tracked = this.tracked;
        WelteNixSearch request = (WelteNixSearch) this.request;
        CargoTabsFragment fragment = (CargoTabsFragment) this.fragment;

        if (tracked) {
          PreferencesStore.getInstance(fragment.hostActivity).removeFromDashboard(item);
          // Same toggle as the cargo cases, but the notification is tagged "CTNRNO" instead of
          // "BKNO".
          RequestHelper.sendNotificationModify(fragment.hostActivity, "TRACK", "D", request.trackNo, "CTNRNO", "");
        } else {
          PreferencesStore.getInstance(fragment.hostActivity).saveToDashboard(item);
          RequestHelper.sendNotificationModify(fragment.hostActivity, "TRACK", "Y", request.trackNo, "CTNRNO", "");
        }
        fragment.setupTrackButton(this.view, request);
        break;
      }
      case 3: {
        DashboardItem item = this.item;
        boolean tracked = this.tracked;
        PortInfoFragment fragment = (PortInfoFragment) this.fragment;

        // Port and vessel entries only change the stored dashboard; no notification is sent.
        if (tracked) {
          PreferencesStore.getInstance(fragment.hostActivity).removeFromDashboard(item);
        } else {
          PreferencesStore.getInstance(fragment.hostActivity).saveToDashboard(item);
        }

        PortListItemDO request = (PortListItemDO) this.request;
        fragment.bindFavoriteButton(this.view, request);
        break;
      }
      // Any kind other than 0 to 3, including negative values, lands here and expects a
      // VesselTrackingFragment with a VesselSearchSchedule request.
      default: {
        DashboardItem item = this.item;
        boolean tracked = this.tracked;
        VesselTrackingFragment fragment = (VesselTrackingFragment) this.fragment;

        if (tracked) {
          PreferencesStore.getInstance(fragment.hostActivity).removeFromDashboard(item);
        } else {
          PreferencesStore.getInstance(fragment.hostActivity).saveToDashboard(item);
        }

        VesselSearchSchedule request = (VesselSearchSchedule) this.request;
        fragment.bindTrackButton(this.view, request);
        break;
      }
    }
  }
}
