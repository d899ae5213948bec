package x0;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.R;

import java.util.List;

/**
 * Stands in for Android-PickerView's OptionsPickerView (not served): a one-column option wheel in
 * a dialog at the bottom of the screen. {@code b(list)} sets the options (shown with toString),
 * {@code c()} shows it; Confirm tells the builder's listener the chosen index, Cancel just closes.
 */
public class c_2 {
    public final v0.a_2 options;
    public final Dialog dialog;
    public final View view;
    public final NumberPicker wheel;

    public c_2(v0.a_2 options) {
        this.options = options;
        this.dialog = new Dialog(options.e);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int layout = options.c != 0 ? options.c : R.layout.pickerview_options;
        this.view = LayoutInflater.from(options.e).inflate(layout, null, false);
        // The divider type in options.i is never read, so the NumberPicker draws its own dividers.
        // The library instead draws FILL or WRAP dividers as set.
        this.wheel = (NumberPicker) view.findViewById(R.id.options1);
        this.wheel.setWrapSelectorWheel(false);
        this.wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        Button submit = (Button) view.findViewById(R.id.btnSubmit);
        Button cancel = (Button) view.findViewById(R.id.btnCancel);
        if (options.f != null) {
            submit.setText(options.f);
        }
        if (options.g != null) {
            cancel.setText(options.g);
        }
        // Here the typeface reaches only the two buttons, while the library also sets it on the
        // wheel's items.
        if (options.h != null) {
            submit.setTypeface(options.h);
            cancel.setTypeface(options.h);
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (options.b != null) {
            options.b.a(view);
        }
        this.dialog.setContentView(view);
    }

    /** Sets the options of the wheel. */
    public void b(List<?> items) {
        String[] labels = new String[items.size()];
        for (int k = 0; k < labels.length; k++) {
            labels[k] = String.valueOf(items.get(k));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, labels.length - 1));
        wheel.setDisplayedValues(labels.length == 0 ? null : labels);
        wheel.setValue(0);
    }

    /** Shows the picker. */
    public void c() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Confirm: tells the listener the chosen index and closes. */
    public void d() {
        if (options.a != null && wheel.getDisplayedValues() != null) {
            options.a.b(wheel.getValue());
        }
        dialog.dismiss();
    }
}
