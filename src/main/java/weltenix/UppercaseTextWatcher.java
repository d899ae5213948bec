/*
 * Forces the text of an EditTextField to upper case as the user types, moving the cursor to the
 * end after each rewrite. Every mode value, including ones outside 0 to 6, runs the same steps, so
 * mode does not change the outcome.
 */
package weltenix;

import android.text.Editable;
import android.text.TextWatcher;

import com.optimus.edittextfield.EditTextField;

public final class UppercaseTextWatcher implements TextWatcher {
    public final int mode;
    public final EditTextField field;

    public UppercaseTextWatcher(EditTextField field, int mode) {
        this.mode = mode;
        this.field = field;
    }

    @Override
    public void beforeTextChanged( CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        switch( mode ) {
            case 0:
                String tmp = s.toString();
                // The equality check ends the recursion: setText fires afterTextChanged again, and
                // on that pass the text is already upper case, so nothing more is set. Typing abc
                // gives ABC after one rewrite.
                if (!tmp.equals(tmp.toUpperCase())) {
                    // toUpperCase uses the default locale, so in a Turkish locale a lowercase i
                    // becomes a dotted capital I.
                    tmp = tmp.toUpperCase();
                    field.setText(tmp);
                    // setText places the cursor at the start, so it is moved to the end of the new
                    // text to let typing continue.
                    field.setSelection(field.length());
                }
                break;
            case 1:
                tmp = s.toString();
                if (!tmp.equals(tmp.toUpperCase())) {
                    tmp = tmp.toUpperCase();
                    field.setText(tmp);
                    field.setSelection(field.length());
                }
                break;
            case 2:
                tmp = s.toString();
                if (!tmp.equals(tmp.toUpperCase())) {
                    tmp = tmp.toUpperCase();
                    field.setText(tmp);
                    field.setSelection(field.length());
                }
                break;
            case 3:
                tmp = s.toString();
                if (!tmp.equals(tmp.toUpperCase())) {
                    tmp = tmp.toUpperCase();
                    field.setText(tmp);
                    field.setSelection(field.length());
                }
                break;
            case 4:
                tmp = s.toString();
                if (!tmp.equals(tmp.toUpperCase())) {
                    tmp = tmp.toUpperCase();
                    field.setText(tmp);
                    field.setSelection(field.length());
                }
                break;
            case 5:
                tmp = s.toString();
                if (!tmp.equals(tmp.toUpperCase())) {
                    tmp = tmp.toUpperCase();
                    field.setText(tmp);
                    field.setSelection(field.length());
                }
                break;
            case 6:
                tmp = s.toString();
                if (!tmp.equals(tmp.toUpperCase())) {
                    tmp = tmp.toUpperCase();
                    field.setText(tmp);
                    field.setSelection(field.length());
                }
                break;
            // Out-of-range modes fall here and still upper-case the text.
            default:
                tmp = s.toString();
                if (!tmp.equals(tmp.toUpperCase())) {
                    tmp = tmp.toUpperCase();
                    field.setText(tmp);
                    field.setSelection(field.length());
                }
        }
    }
}
