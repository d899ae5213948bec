/*
 * Shows the signed-in member's details from MemberSession.loginInfo, which LoginResultTask stores
 * on a successful login. UserId there is the login ID the member typed, since LoginResultTask
 * overwrites it before storing.
 */
package app.ui.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.session.MemberSession;
import app.tracking2.BaseFragment;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Response.MemberLoginDO;

public class LoginInfoFragment extends BaseFragment {
    @Override
    public final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.fragment_logininfo, viewGroup, false);
        ((MainActivity) this.hostActivity).setHeaderTitle("Login Info");
        return inflate;
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final void initView(View view) {
        // loginInfo and its data must be non-null when the view is built, or these reads throw
        // NullPointerException.
        MemberLoginDO memberLoginDO = MemberSession.loginInfo;
        TextView textView = (TextView) view.findViewById(R.id.tv204);
        TextView textView2 = (TextView) view.findViewById(R.id.tv311);
        TextView textView3 = (TextView) view.findViewById(R.id.tv002);
        ((TextView) view.findViewById(R.id.tv002_1)).setText("Hello, " + memberLoginDO.data.UserId);
        textView.setText(memberLoginDO.data.companyName);
        textView2.setText(memberLoginDO.data.UserId);
        textView3.setText(memberLoginDO.data.email);
        ((Button) view.findViewById(R.id.btn002)).setOnClickListener(new androidx.appcompat.app.ScreenActionListener(8, this));
    }
}
