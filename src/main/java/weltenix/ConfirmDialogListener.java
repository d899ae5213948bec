/*
 * Carries out the choice made in the app's confirm dialogs. The listener that built a dialog
 * passes itself as owner along with a kind. onClick casts owner back to that listener type to
 * reach its fragment or adapter, clears the matching preferences key through clearEntries and asks
 * the fragment to redraw its list. Kind 7, and any other kind not handled above it, instead treats
 * which as a menu item index and runs stopTracking or share for the footprint item.
 */
package weltenix;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.text.MessageFormat;

import app.dispatch.SearchActionListener;
import app.notification.NotificationClickListener;
import app.notification.NotificationFragment;
import app.search.PtoPSearchFragment;
import app.tracking.RequestHelper;
import app.tracking2.PreferencesStore;
import app.ui.list.TrackingListAdapter;
import app.ui.login.ActionClickListener;
import app.vessel.VesselSearchTabsFragment;
import dashboard.DashboardItem;
import servicesearch.ServiceSearchFragment;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.Request.WelteNixSearch;

/**
 * Answer to a confirm dialog; kind says what is confirmed and which listener built the dialog
 * (owner):
 * 0 clear the recent cargo searches (SearchActionListener 3 of a SearchFragment);
 * 1 delete all notifications (NotificationClickListener of a NotificationFragment);
 * 2 clear the recent P2P searches (SearchActionListener 7 of a PtoPSearchFragment);
 * 3/4 clear the service search recents, by area / others (servicesearch.ClearHistoryClickListener);
 * 5/6 clear the recent vessels / ports (app.vessel.ClearHistoryClickListener);
 * 7 the footprint row menu (ActionClickListener 3): item 0 "Stop Tracking", item 1 "Share".
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    /**
     * Typed as Object because each kind expects a different listener class; if owner and kind
     * don't match, onClick fails with ClassCastException.
     */
    public final Object owner;
    public final int kind;

    public ConfirmDialogListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                SearchFragment fragment = (SearchFragment) ((SearchActionListener) owner).owner;
                clearEntries(fragment.hostActivity, "CARGO_RECENT");
                // The redraw runs after the key is removed, so the list, the Clear button and the
                // empty text all reflect the cleared store; a null view makes refreshRecentList
                // return.
                fragment.refreshRecentList(fragment.getView());
                return;
            }
            case 1:
                ((NotificationFragment) ((NotificationClickListener) owner).target).deleteAllHistory();
                return;
            case 2: {
                PtoPSearchFragment fragment = (PtoPSearchFragment) ((SearchActionListener) owner).owner;
                clearEntries(fragment.hostActivity, "P_TO_P_RECENT_SEARCH");
                fragment.refreshRecentSearches(fragment.getView());
                return;
            }
            case 3:
            case 4: {
                servicesearch.ClearHistoryClickListener listener = (servicesearch.ClearHistoryClickListener) owner;
                ServiceSearchFragment fragment = listener.owner;
                // Kind 3 clears the area list and kind 4 the other list; the history is then
                // redrawn into the view the listener kept.
                clearEntries(fragment.hostActivity, kind == 3 ? "SERVICE_RECENT_AREA" : "SERVICE_RECENT_OTHERS");
                fragment.populateHistory(listener.view);
                return;
            }
            case 5:
            case 6: {
                app.vessel.ClearHistoryClickListener listener = (app.vessel.ClearHistoryClickListener) owner;
                VesselSearchTabsFragment fragment = listener.owner;
                clearEntries(fragment.activity, kind == 5 ? "VESSEL_RECENT" : "PORT_RECENT");
                fragment.refreshRecentList(listener.anchorView);
                return;
            }
            // Here which is the picked menu row, not a button; rows other than 0 and 1 only close
            // the dialog.
            default: {
                ActionClickListener listener = (ActionClickListener) owner;
                TrackingListAdapter adapter = (TrackingListAdapter) listener.owner;
                DashboardItem item = (DashboardItem) listener.primaryArg;
                dialog.dismiss();
                if (which == 0) {
                    stopTracking(adapter.activity, item);
                } else if (which == 1) {
                    share(adapter.activity, item, (String) listener.secondaryArg);
                }
                return;
            }
        }
    }

    /** Drops every entry of a recent list kept by PreferencesStore.putUniqueEntry. */
    public static void clearEntries(Context context, String key) {
        // getInstance is called for its side effect of setting the static prefs used on the next
        // line.
        PreferencesStore.getInstance(context);
        // commit writes synchronously, so a redraw that reads the key right after sees it gone.
        PreferencesStore.prefs.edit().remove(key).commit();
    }

    /**
     * Removes the footprint item, tells the server to stop the cargo notifications (the result
     * screens send the same "D" with the key of their type when unpinned; vessel pins send none)
     * and reloads the list of the selected tab.
     */
    public static void stopTracking(MainActivity activity, DashboardItem item) {
        PreferencesStore.getInstance(activity);
        PreferencesStore.removeFromDashboard(item);
        // Types 2 and 5 map to booking, 3 to B/L and 4 to container; any other type gets no code
        // and no server call.
        String trackTypeCode = null;
        switch (item.type) {
            case 2:
            case 5:
                trackTypeCode = "BKNO";
                break;
            case 3:
                trackTypeCode = "BLNO";
                break;
            case 4:
                trackTypeCode = "CTNRNO";
                break;
        }
        if (trackTypeCode != null) {
            // The track number sent with the delete comes from the request stored as the item's
            // JSON.
            WelteNixSearch search = TrackingListAdapter.parseWelteNixSearch(item.json);
            RequestHelper.sendNotificationModify(activity, "TRACK", "D", search.trackNo, trackTypeCode, "");
        }
        // Reloads the tab that is currently selected so the removed row disappears.
        activity.loadDashboard(activity.selectedTabId);
    }

    /**
     * Shares the app link that saves this item again: MainActivity.onNewIntent reads link type t
     * 1/2/3/4/5 as footprint type 3/2/5/4/1, with the stored request as v.
     */
    public static void share(MainActivity activity, DashboardItem item, String label) {
        // Example: a type 3 item gives t=1, and a type 1 item gives t=5.
        int linkType;
        switch (item.type) {
            case 1:
                linkType = 5;
                break;
            case 3:
                linkType = 1;
                break;
            case 5:
                linkType = 3;
                break;
            default:
                // 2 and 4 keep their number
                linkType = item.type;
                break;
        }
        String link = MessageFormat.format("\n https://esolution.harborline.example/mobile/applink.aspx?t={0}&v={1}",
                String.valueOf(linkType), Uri.encode(item.json));
        String shareText = "Hello! Sharing [My Footprint] with you using Harbor Line APP.\n" + label + link;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        intent.setType("text/plain");
        // A chooser with no title lets the user pick the app that sends the text.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
