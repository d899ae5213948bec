package options;

import android.content.Context;
import android.graphics.Typeface;

import ui.layout.SizeMode;

/**
 * Stands in for Android-PickerView's PickerOptions (not served) under its readable member names;
 * pickerview.OptionPicker turns it into the v0.a_2 settings that x0.c_2 reads.
 */
public class PickerOptionsBuilder {
    public w0.b selectListener;
    public int layoutRes;
    public Context context;
    public String submitText;
    public String cancelText;
    public Typeface typeface;
    public SizeMode sizeMode;

    /** The same settings under the obfuscated member names. */
    public v0.a_2 toOptions() {
        v0.a_2 options = new v0.a_2();
        options.a = selectListener;
        options.c = layoutRes;
        options.e = context;
        options.f = submitText;
        options.g = cancelText;
        options.h = typeface;
        options.i = sizeMode == null ? null : c2.a_2.valueOf(sizeMode.name());
        return options;
    }
}
