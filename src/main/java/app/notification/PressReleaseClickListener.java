/*
 * Switches tabs on a ContactFragment. Kinds 0 to 2 set selectedTab to 1 to 3 and rebind the list
 * through ContactFragment.bindContactList. Any other kind selects tab 4 and hides the list in
 * favour of a settings panel. That panel's switch mirrors the stored press release setting and
 * sends changes through a ToggleListener.
 */
package app.notification;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import app.tracking2.DebouncedClickListener;

public final class PressReleaseClickListener extends DebouncedClickListener {
    public final int kind;
    public final ContactFragment fragment;
    public final View view;

    /**
     * The view stored here is the fragment's root view, and the list, panel and switch are all
     * looked up from it later.
     */
    public PressReleaseClickListener(ContactFragment contactFragment, View view, int i) {
        super();
        this.kind = i;
        this.fragment = contactFragment;
        this.view = view;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // The clicked view passed into this method is ignored, and every lookup uses the stored
        // root view.
        switch (kind) {
            case 0:
                ContactFragment contactFragment = this.fragment;
                contactFragment.selectedTab = 1;
                ContactFragment.bindContactList(contactFragment, this.view);
                return;
            case 1:
                ContactFragment contactFragment2 = this.fragment;
                contactFragment2.selectedTab = 2;
                ContactFragment.bindContactList(contactFragment2, this.view);
                return;
            case 2:
                ContactFragment contactFragment3 = this.fragment;
                contactFragment3.selectedTab = 3;
                ContactFragment.bindContactList(contactFragment3, this.view);
                return;
            default:
                // Settings tab: hide the list and show the press release switch.
                ContactFragment contactFragment4 = this.fragment;
                contactFragment4.selectedTab = 4;
                contactFragment4.getClass();
                View view2 = this.view;
                ListView listView = (ListView) view2.findViewById(2131296874);
                RelativeLayout relativeLayout = (RelativeLayout) view2.findViewById(2131297087);
                // Tab 4 swaps visibility between the list and the settings panel instead of
                // binding a list.
                listView.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
                Switch notiSwitch = (Switch) view2.findViewById(2131297181);
                // Needs notificationSetting, its data and ntPRAction to be non-null when tab 4
                // opens. Only exactly "Y" turns the switch on.
                boolean equals = contactFragment4.notificationSetting.data.ntPRAction.equals("Y");
                notiSwitch.setChecked(equals);
                // The listener is attached after setChecked, so opening the panel for the first
                // time does not send a modify request. On later openings the listener from the
                // previous visit is still attached while setChecked runs.
                notiSwitch.setOnCheckedChangeListener(new ToggleListener(0, contactFragment4));
                // Re-highlighting happens here only for tab 4, while kinds 0 to 2 rely on
                // bindContactList alone.
                contactFragment4.updateTabs(view2);
                return;
        }
    }
}
