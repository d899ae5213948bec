/*
 * Keeps the login button's look in step with the two login fields: mode 0 watches the account
 * field and forces it to upper case, mode 1 watches the password field. Only afterTextChanged
 * acts, and both modes end by calling LoginFragment.updateLoginButton with both fields.
 */
package app.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

public final class LoginFieldWatcher implements TextWatcher {
    public final int mode;
    public final LoginFragment fragment;
    public final EditText firstField;
    public final EditText secondField;
    public final Button button;

    public LoginFieldWatcher(LoginFragment loginFragment, EditText editText, EditText editText2, Button button, int i) {
        this.mode = i;
        this.fragment = loginFragment;
        this.firstField = editText;
        this.secondField = editText2;
        this.button = button;
    }

    private final void beforeAccountChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforePasswordChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onAccountChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onPasswordChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int mode = this.mode;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int mode = this.mode;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                // The account field is kept in upper case.
                String obj = editable.toString();
                // setText below fires this watcher again; on that nested pass the text already
                // equals its upper-case form, so the branch is skipped and there is no loop.
                boolean equals = obj.equals(obj.toUpperCase());
                EditText editText = this.firstField;
                if (!equals) {
                    editText.setText(obj.toUpperCase());
                    // setText leaves the cursor at the start, so it is moved to the end; typing
                    // "ab" yields "AB" with the cursor at position 2.
                    editText.setSelection(editText.length());
                }
                LoginFragment.updateLoginButton(this.fragment, editText, this.secondField, this.button);
                return;
            default:
                LoginFragment.updateLoginButton(this.fragment, this.firstField, this.secondField, this.button);
                return;
        }
    }
}
