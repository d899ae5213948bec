/*
 * TextWatcher that turns an AutoCompleteTextView's content into upper case after each edit and
 * puts the cursor at the end. Both mode values behave the same, and the before and during
 * callbacks do nothing.
 */
package app.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

public final class UpperCaseWatcher implements TextWatcher {
    public final int mode;
    public final AutoCompleteTextView view;

    public UpperCaseWatcher(AutoCompleteTextView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                String text = editable.toString();
                String upper = text.toUpperCase();
                // The equality check ends the recursion: setText fires afterTextChanged again, but
                // by then the text is already upper case, so nothing more is set. "abc" becomes
                // "ABC" on the first pass, and the second pass sees no change.
                if (!text.equals(upper)) {
                    upper = text.toUpperCase();
                    AutoCompleteTextView view = this.view;
                    view.setText(upper);
                    // The cursor is moved to the end of the replaced text so that typing continues
                    // after the last character.
                    view.setSelection(view.length());

                }
                return;
            default:
                // Same handling as mode 0.
                text = editable.toString();
                upper = text.toUpperCase();
                if (!text.equals(upper)) {
                    upper = text.toUpperCase();
                    AutoCompleteTextView view = this.view;
                    view.setText(upper);
                    view.setSelection(view.length());
                }
        }
    }

    private final void changeComplete(int start, int before, int count, CharSequence text) {

    }

    private final void textChange(int start, int before, int count, CharSequence text) {

    }

    private final void afterChange(int start, int before, int count, CharSequence text) {

    }

    private final void beforeChange(int start, int before, int count, CharSequence text) {

    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        switch (this.mode) {
            default:
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (this.mode) {
            default:
        }
    }
}
