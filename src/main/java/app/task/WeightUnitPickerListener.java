/*
 * Opens an option picker offering the weight units KGS and LBS when the unit label is tapped. Each
 * click builds a new two-item list and wraps it, with this listener, in a PickerAdapter that
 * becomes the picker's select listener. A PickerOptionsBuilder is then set with monospace type,
 * fill sizing, the pickerview layout and Confirm/Cancel labels before the picker is shown.
 */
package app.task;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bigkoo.pickerview.R;
import com.optimus.edittextfield.EditTextField;

import options.PickerOptionsBuilder;
import picker.PickerAdapter;
import pickerview.OptionPicker;
import ui.layout.SizeMode;

import java.util.ArrayList;

public final class WeightUnitPickerListener implements View.OnClickListener {
    public final VgmFragment fragment;
    public final TextView unitLabel;
    public final EditTextField tareField;
    public final EditTextField netField;
    public final EditTextField grossField;

    public WeightUnitPickerListener(VgmFragment fragment, TextView unitLabel, EditTextField tareField, EditTextField netField, EditTextField grossField) {
        this.fragment = fragment;
        this.unitLabel = unitLabel;
        this.tareField = tareField;
        this.netField = netField;
        this.grossField = grossField;
    }

    @Override
    public final void onClick(View view) {
        ArrayList arrayList = new ArrayList();
        arrayList.add("KGS");
        arrayList.add("LBS");
        FragmentActivity hostActivity = this.fragment.hostActivity;
        // The same list backs both the adapter and the picker items, so the positions line up: 0
        // is KGS and 1 is LBS.
        PickerAdapter adapter = new PickerAdapter(this, arrayList, 2, false);
        PickerOptionsBuilder options = new PickerOptionsBuilder();
        options.typeface = Typeface.MONOSPACE;
        options.sizeMode = SizeMode.FILL;
        // R here is the pickerview library's resource class, not the app's.
        options.layoutRes = R.layout.pickerview_options;
        options.context = hostActivity;
        options.selectListener = adapter;
        options.submitText = "Confirm";
        options.cancelText = "Cancel";
        OptionPicker picker = new OptionPicker(options);
        picker.setItems(arrayList);
        picker.show();
    }
}
