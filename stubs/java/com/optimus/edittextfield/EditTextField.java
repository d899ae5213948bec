package com.optimus.edittextfield;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stands in for com.optimus.edittextfield.EditTextField (an EditText with a clear button), which
 * no Maven repository serves. The app only uses it as a plain text field (getText, setText,
 * setSelection, text watchers, focus listeners), so this replacement is an AppCompatEditText that
 * layouts can name.
 */
public class EditTextField extends AppCompatEditText {
    public EditTextField(Context context) {
        super(context);
    }

    public EditTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
