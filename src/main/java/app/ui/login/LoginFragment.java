/*
 * Builds the member login page: initView wires the account and password fields, the login button
 * and two underlined links. LoginFieldWatcher keeps the button's background current,
 * ActionClickListener mode 0 sends the login, and LoginResultTask later calls refresh and shows
 * redirectFragment if one was set.
 */
package app.ui.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.tracking2.BaseFragment;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;

public class LoginFragment extends BaseFragment {
    /**
     * Page to open after a successful login; LoginResultTask shows it only when non-null, after
     * popping this page.
     */
    public BaseFragment redirectFragment = null;

    public static void updateLoginButton(LoginFragment loginFragment, EditText editText, EditText editText2, Button button) {
        loginFragment.getClass();
        // Only the background changes, so the button stays clickable while it looks disabled; the
        // click handler repeats the emptiness check itself.
        if (editText.getText().toString().isEmpty() || editText2.getText().toString().isEmpty()) {
            button.setBackgroundResource(R.drawable.button_orange_dis);
        } else {
            button.setBackgroundResource(R.drawable.button_orange_en);
        }
    }

    @Override
    public final void initView(View view) {
        Button button = (Button) view.findViewById(R.id.btn001);
        EditText editText = (EditText) view.findViewById(R.id.edit001);
        EditText editText2 = (EditText) view.findViewById(R.id.edit002);
        TextView textView = (TextView) view.findViewById(R.id.tv007);
        TextView textView2 = (TextView) view.findViewById(R.id.tv201);
        // Flag 8 is Paint.UNDERLINE_TEXT_FLAG, ORed in so existing paint flags are kept.
        textView.setPaintFlags(textView.getPaintFlags() | 8);
        textView2.setPaintFlags(textView.getPaintFlags() | 8);
        textView.setOnClickListener(new UrlOpenClickListener(this, 0));
        textView2.setOnClickListener(new UrlOpenClickListener(this, 1));
        EditText editText3 = editText;
        editText3.addTextChangedListener(new LoginFieldWatcher(this, editText3, editText2, button, 0));
        editText2.addTextChangedListener(new LoginFieldWatcher(this, editText3, editText2, button, 1));
        // The same two EditText instances go to both watchers and the click listener, so all of
        // them read the live field contents.
        button.setOnClickListener(new ActionClickListener(this, editText, editText2, 0));
    }

    @Override
    public final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.fragment_login, viewGroup, false);
        ((MainActivity) this.hostActivity).setHeaderTitle("Member Login");
        return inflate;
    }

    /**
     * After a successful login: the login page leaves the back stack, so Back from the page it
     * opens returns to where the member came from.
     */
    public final void refresh() {
        popBackStack();
    }

    @Override
    public final void loadData() {
        ((MainActivity) this.hostActivity).setHeaderTitle("Login Info");
    }
}
