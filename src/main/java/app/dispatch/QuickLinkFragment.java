/*
 * Lets the user reorder the quick-link slots by drag and drop. homeSetting holds one digit per
 * function in slot order. initView loads it from preferences, and refreshSlots maps each digit to
 * a label and icon in six slots and writes the string back. The long-click and drag listeners that
 * refreshSlots attaches rearrange the tags and call it again.
 */
package app.dispatch;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.tracking2.BaseFragment;
import app.tracking2.PreferencesStore;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;

public class QuickLinkFragment extends BaseFragment {
    public RelativeLayout dragSource;
    /**
     * Each character is one function number from 1 to 8. refreshSlots reads only the first six,
     * one per slot, so the string must hold at least six digits.
     */
    public String homeSetting = "12437685";
    public final int[] iconIds = new int[]{
            R.id.img_0, R.id.img_1, R.id.img_2,
            R.id.img_3, R.id.img_4, R.id.img_5};
    public final int[] labelIds = new int[]{
            R.id.txtMenu0, R.id.txtMenu1, R.id.txtMenu2,
            R.id.txtMenu3, R.id.txtMenu4, R.id.txtMenu5};

    public final int[] slotIds = new int[]{
            R.id.llMenu0, R.id.llMenu1, R.id.llMenu2,
            R.id.llMenu3, R.id.llMenu4, R.id.llMenu5};

    @Override
    public final void initView(View v) {
        PreferencesStore.getInstance(hostActivity);
        // The default "1243578" becomes "124378" after the removals: exactly six digits for six
        // slots.
        homeSetting = PreferencesStore.preferences.getString("HOME_SETTING", "1243578");
        // functions 6 and 5 are left out of the stored order
        homeSetting = homeSetting.replace(String.valueOf(6), "");
        // A stored value shorter than six digits after removal makes refreshSlots throw
        // StringIndexOutOfBoundsException.
        homeSetting = homeSetting.replace(String.valueOf(5), "");
        refreshSlots(v);
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(2131492929, parent, false);
    }

    @Override
    public final void loadData() {
        ((MainActivity)hostActivity).setHeaderTitle("Quick Link Setting");
    }

    public final void refreshSlots(View v) {
        int idx;
        for (idx = 0; idx < slotIds.length; idx++) {
            RelativeLayout layout = v.findViewById(slotIds[idx]);
            TextView label = v.findViewById(labelIds[idx]);
            ImageView icon = v.findViewById(iconIds[idx]);

            // Digit idx of homeSetting picks the function: for "124378", slot 0 shows 1 and slot 5
            // shows 8. A non-digit throws NumberFormatException, and a digit outside 1 to 8 leaves
            // the label and icon as they were.
            int func = Integer.parseInt(homeSetting.substring(idx, idx + 1));
            layout.setTag(func);
            layout.setVisibility(View.VISIBLE);

            switch (func) {
                case 1:
                    label.setText("Cargo Tracking");
                    // Slots with index above 3 (slots 4 and 5) take the first of the two
                    // drawables, and the other slots take the second.
                    icon.setImageResource(idx > 3 ? 2131165353 : 2131165354);
                    break;
                case 2:
                    label.setText("Vessel Tracking");
                    icon.setImageResource(idx > 3 ? 2131165363 : 2131165364);
                    break;
                case 3:
                    label.setText("Point To Point");
                    icon.setImageResource(idx > 3 ? 2131165357 : 2131165358);
                    break;
                case 4:
                    label.setText("Service Search");
                    icon.setImageResource(idx > 3 ? 2131165359 : 2131165360);
                    break;
                case 5:
                    label.setText("VGM");
                    icon.setImageResource(idx > 3 ? 2131165365 : 2131165366);
                    break;
                case 6:
                    label.setText("Booing");
                    icon.setImageResource(idx > 3 ? 2131165351 : 2131165352);
                    break;
                case 7:
                    label.setText("Telex Release");
                    icon.setImageResource(idx > 3 ? 2131165361 : 2131165362);
                    break;
                case 8:
                    label.setText("Notification");
                    icon.setImageResource(idx > 3 ? 2131165355 : 2131165356);
                    break;
            }

            // Each refresh replaces the listeners on every slot with new ones, bound to this
            // fragment and to the root view v.
            layout.setOnLongClickListener(new QuickLinkLongClickListener(this, layout));
            layout.setOnDragListener(new QuickLinkDragListener(this, v));
        }

        PreferencesStore.getInstance(hostActivity);
        String key = homeSetting;
        // The stored value is removed and committed before being written again; each commit writes
        // synchronously.
        SharedPreferences.Editor editor = PreferencesStore.preferences.edit();
        if (PreferencesStore.preferences.getString("HOME_SETTING", null) != null) {
            editor.remove("HOME_SETTING");
            editor.commit();
        }
        editor.putString("HOME_SETTING", key);
        editor.commit();
    }
}
