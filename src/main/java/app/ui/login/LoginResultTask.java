/*
 * Handles the login reply on the thread that runs it, reading the MemberLoginDO from the message
 * and the originating ActionClickListener and MemberLogin from the handler. A null reply shows a
 * no-data notice, a result other than "1" shows errorMessage, and result "1" with a status other
 * than "Y" shows resultDesc; only "1" plus "Y" counts as success.
 */
package app.ui.login;

import android.os.Message;
import android.widget.Toast;

import session.AssetReader;
import dialog.DialogHelper;
import app.dispatch.MessageDispatchHandler;
import app.session.MemberSession;
import app.tracking2.BaseFragment;

import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.MemberLogin;
import tw.com.peldetra.yangming.Response.MemberLoginDO;

public final class LoginResultTask implements Runnable {
    public final MessageDispatchHandler handler;
    public final Message message;

    public LoginResultTask(MessageDispatchHandler messageDispatchHandler, Message message) {
        this.handler = messageDispatchHandler;
        this.message = message;
    }

    @Override
    public final void run() {
        Object obj = this.message.obj;
        MessageDispatchHandler messageDispatchHandler = this.handler;
        if (obj != null) {
            MemberLoginDO memberLoginDO = (MemberLoginDO) obj;
            // result and resultStatus must be non-null, since equals is called on them.
            if (memberLoginDO.result.equals("1")) {
                if (memberLoginDO.data.resultStatus.equals("Y")) {
                    MemberLoginDO.SubMemberLoginDO subMemberLoginDO = memberLoginDO.data;
                    String token = subMemberLoginDO.token;
                    String userFunc = subMemberLoginDO.userFunc;
                    // Token and function list go into static fields, shared across the process.
                    AssetReader.token = token;
                    DialogHelper.allowedFunctions = userFunc;
                    LoginFragment loginFragment = (LoginFragment) ((ActionClickListener) messageDispatchHandler.target).owner;
                    // The login page is popped before the redirect page is shown, so the redirect
                    // page replaces it instead of stacking above it.
                    loginFragment.refresh();
                    // UserId is replaced with the login ID the member typed before the object
                    // becomes the session's login info, so LoginInfoFragment shows that ID.
                    memberLoginDO.data.UserId = ((MemberLogin) messageDispatchHandler.payload).loginID;
                    MemberSession.loginInfo = memberLoginDO;
                    ActionClickListener clickListener = (ActionClickListener) messageDispatchHandler.target;
                    LoginFragment fragment = (LoginFragment) clickListener.owner;
                    BaseFragment redirectFragment = fragment.redirectFragment;
                    // With no redirect page set, the member stays wherever popping the login page
                    // left them, and only the toast appears.
                    if (redirectFragment != null) {
                        fragment.showChildFragment(redirectFragment);
                    }
                    Toast.makeText(((LoginFragment) clickListener.owner).hostActivity, "Login Success", Toast.LENGTH_SHORT).show();
                    return;
                }
                DialogHelper.buildDialog(((LoginFragment) ((ActionClickListener) messageDispatchHandler.target).owner).hostActivity, "Notice", memberLoginDO.data.resultDesc).show();
                return;
            }
            DialogHelper.buildDialog(((LoginFragment) ((ActionClickListener) messageDispatchHandler.target).owner).hostActivity, "Notice", memberLoginDO.errorMessage).show();
            return;
        }
        LoginFragment fragment = (LoginFragment) ((ActionClickListener) messageDispatchHandler.target).owner;
        DialogHelper.buildDialog(fragment.hostActivity, "Notice", fragment.getString(R.string.NoDataFound)).show();
    }
}
