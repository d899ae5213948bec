package v0;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Stands in for Android-PickerView's PickerOptions / OptionsPickerBuilder (not served): the
 * settings that x0.c_2 reads when it builds the option picker.
 */
public class a_2 {
    /** Told the chosen index when Confirm is pressed. */
    public w0.b a;
    /** Optional hook given the inflated layout. */
    public w0.a b;
    /** Layout of the picker (needs btnSubmit, btnCancel and the options1 wheel). */
    public int c;
    public Context e;
    /** Confirm and Cancel button texts. */
    public String f;
    public String g;
    public Typeface h;
    public c2.a_2 i;
}
