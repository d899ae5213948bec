/*
 * Clears both the origin country field and the booking/PR number field whenever the BK/PR radio
 * choice changes, so a number and country entered under one type are not kept for the other.
 */
package app.task;

import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;

import com.optimus.edittextfield.EditTextField;

public final class RadioResetListener implements RadioGroup.OnCheckedChangeListener {
    public final AutoCompleteTextView countryField;
    public final EditTextField referenceField;

    public RadioResetListener(AutoCompleteTextView countryField, EditTextField referenceField) {
        this.countryField = countryField;
        this.referenceField = referenceField;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int buttonId) {
        this.countryField.setText("");
        this.referenceField.setText("");
    }
}
