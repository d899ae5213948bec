/*
 * Runs the member login screen: the user types an ID and password, and a background task sends
 * them to VesselApi.login. On success it saves the returned account details to the "Login" shared
 * preferences and opens VGMActivity. Text watchers show or hide each field's clear button and
 * enable or disable the login button, while onTouch does the press styling, blank checks and
 * network check before starting LoginTask. LoginTask creates progressDialog in onPreExecute, and
 * dismissing that dialog cancels the task. This means dismissing it from onPostExecute, onDestroy
 * or the back button all end the login. onCreate must find the fields and login button before
 * setupViews runs, because setupViews attaches listeners to them.
 */
package tw.com.peldetra.yangming.member;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

import tw.com.peldetra.yangming.NoticeActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.ViewHelper;
import tw.com.peldetra.yangming.util.NetworkChecker;
import tw.com.peldetra.yangming.util.VesselApi;
import tw.com.peldetra.yangming.model.LoginResponse;
import tw.com.peldetra.yangming.menu.MenuActivity;
import tw.com.peldetra.yangming.vgm.VGMActivity;

public class MemberLoginActivity extends NoticeActivity implements OnTouchListener {
    private String tag = "MemberLoginActivity";
    /**
     * The login now in progress; the progress dialog's dismiss listener cancels whatever task this
     * holds.
     */
    private LoginTask loginTask;
    /**
     * Stays null until the first login attempt, which is why onDestroy and the back button check
     * for null before dismissing it.
     */
    private ProgressDialog progressDialog;
    private ImageButton menuButton;
    private ImageButton backButton;
    private Button loginButton;
    private AutoCompleteTextView accountEditText;
    private AutoCompleteTextView passwordEditText;
    /**
     * The user ID and password read from the fields at the moment the login button is released,
     * then passed in that order to LoginTask.
     */
    private String userId;
    private String password;
    private AlertDialog errorDialog;
    private ImageButton accountDeleteButton;
    private ImageButton passwordDeleteButton;
    private RelativeLayout rootLayout;
    private TextView titleView;
    /**
     * Set only when a login result arrives, and used to close the keyboard over the password
     * field.
     */
    private InputMethodManager inputMethodManager;
    /**
     * Its history is stepped through by the back key before the activity's own back handling runs.
     */
    private WebView webView = null;
    private AlphaAnimation fadeAnimation;

    public MemberLoginActivity() {
        new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        };
    }

    /* Text editing */
    TextWatcher accountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field hides its clear button, which also disables login if the button was
            // visible; any text shows the button and enables login.
            if (s.length() == 0)
                hideAccountDelete();
            else
                showAccountDelete();
        }

    };

    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same rule as the account field: typing enables login, and clearing the password
            // disables it if its clear button was showing.
            if (s.length() == 0)
                hidePasswordDelete();
            else
                showPasswordDelete();
        }

    };

    /**
     * Shows the server's message in a dialog whose OK button only closes it; a null message throws
     * a NullPointerException at toString.
     */
    private void showLoginError(String errMsg) {
        new AlertDialog.Builder(this).setTitle("Login Failed")
                .setMessage(errMsg.toString()).setNegativeButton("OK", null)
                .show();
    }

    /**
     * The toast reads the account field, not the userId field, so it shows whatever is in the box
     * now; the activity is not finished, so it stays under VGMActivity on the back stack.
     */
    private void showWelcome() {
        Toast toast;
        toast = Toast.makeText(this, "Welcome " + accountEditText.getText()
                + "!\nLogin Successfully.", Toast.LENGTH_LONG);
        toast.show();
        Intent intent = new Intent(this, VGMActivity.class);
        startActivity(intent);
    }

    /**
     * Needs accountEditText, passwordEditText and loginButton already assigned by onCreate, since
     * it adds listeners to them and the watchers touch loginButton.
     */
    private void setupViews() {
        accountDeleteButton = (ImageButton) findViewById(R.id.accountDeleteImg);
        accountEditText.addTextChangedListener(accountWatcher);
        accountDeleteButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hiding first disables login while the button is still visible; the setText that
                // follows fires the watcher, which calls hide again but finds the button gone and
                // changes nothing.
                hideAccountDelete();
                accountEditText.setText("");
            }
        });
        passwordDeleteButton = (ImageButton) findViewById(R.id.passwordDeleteImg);
        passwordEditText.addTextChangedListener(passwordWatcher);
        passwordDeleteButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                hidePasswordDelete();
                passwordEditText.setText("");
            }
        });
        // Create the text view
        SpannableString content = new SpannableString(
                "Forgot Password | Register");
        // Both links open in a Custom Tab, so the page shows over this screen instead of in the
        // embedded web view.
        ClickableSpan clickRegister = new ClickableSpan() {
            @Override
            public void onClick(View tv) {
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.launchUrl(MemberLoginActivity.this, Uri
                        .parse("https://www.shipping-line.example/e-service/member_area/register.aspx"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the span's normal link colour but drops the underline.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickForgetPwd = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.launchUrl(MemberLoginActivity.this, Uri
                        .parse("https://www.shipping-line.example/e-service/member_area/forgot_password.aspx"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // The offsets match the fixed text above: "Forgot Password" takes indexes 0 to 14, so end
        // 15; " | " takes 15 to 17, so "Register" runs from 18 to 26. They must change if that
        // text changes.
        content.setSpan(clickRegister, 18, 26,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(clickForgetPwd, 0, 15,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tv = (TextView) findViewById(R.id.forgetRegisterTv);
        tv.setText(content);
        // Without LinkMovementMethod the clickable spans get no taps; the transparent highlight
        // hides the colour flash on a tapped link.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setHighlightColor(Color.TRANSPARENT);

    }

    public void hideAccountDelete() {
        // isShown is false if the button or any parent is not visible, so login is disabled only
        // when the button really was showing.
        if (accountDeleteButton.isShown())
            loginButton.setEnabled(false);
        accountDeleteButton.setVisibility(View.GONE);
        fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeAnimation.setDuration(1500);
    }

    public void hidePasswordDelete() {
        if (passwordDeleteButton.isShown())
            loginButton.setEnabled(false);
        passwordDeleteButton.setVisibility(View.GONE);
        fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeAnimation.setDuration(1500);
    }

    /**
     * Always enables login, even if the other field is still empty; the blank checks in onTouch
     * cover that case.
     */
    public void showAccountDelete() {
        if (!accountDeleteButton.isShown())
            accountDeleteButton.setVisibility(View.VISIBLE);
        loginButton.setEnabled(true);
    }

    public void showPasswordDelete() {
        if (!passwordDeleteButton.isShown())
            passwordDeleteButton.setVisibility(View.VISIBLE);
        loginButton.setEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Missing intent or extra defaults to 1 (MyTheme); only 0 picks MenuTheme. The theme has
        // to be set before super.onCreate and setContentView to take effect.
        int menu_mode = intent != null ? intent.getIntExtra("menu_mode", 1) : 1;
        if (menu_mode == 0)
            setTheme(R.style.MenuTheme);
        else
            setTheme(R.style.MyTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_login);
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        ViewHelper.setupRootLayout(rootLayout);
        ActivityTracker.add(this);
        titleView = (TextView) findViewById(R.id.titleInfo);
        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDisplayZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        ViewHelper.adjustTextSize(this, titleView, (int) titleView.getTextSize());
        backButton = (ImageButton) findViewById(R.id.backToMain);
        menuButton = (ImageButton) findViewById(R.id.menu_btn);
        loginButton = (Button) findViewById(R.id.loginBtn);
        accountEditText = (AutoCompleteTextView) findViewById(R.id.accountEt);
        // Upper-cases the text when the newly typed characters appear in key_vaules
        accountEditText.addTextChangedListener(new TextWatcher() {
            String previousText, currentText, removedText;
            int selectionStart;

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = accountEditText.getSelectionStart();
                // The cursor is saved before setText and put back afterward, because replacing the
                // text moves the cursor. A cursor at 0 skips the rewrite.
                if (selectionStart > 0 && getResources().getString(R.string.key_vaules).contains(removedText)) {
                    int end = selectionStart;
                    accountEditText.setText(currentText);
                    accountEditText.setSelection(end);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString().toUpperCase();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentText = s.toString().toUpperCase();
                // When there was no previous text, the whole new text counts as the typed part.
                removedText = (previousText == null || "".equals(previousText) ? currentText : currentText.replace(previousText, ""));
            }
        });
        passwordEditText = (AutoCompleteTextView) findViewById(R.id.passwordEt);
        // Upper-cases the text when the newly typed characters appear in key_vaules
        passwordEditText.addTextChangedListener(new TextWatcher() {
            String previousText, currentText, removedText;
            int selectionStart;

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = passwordEditText.getSelectionStart();
                if (selectionStart > 0 && getResources().getString(R.string.key_vaules).contains(removedText)) {
                    int end = selectionStart;
                    passwordEditText.setText(currentText);
                    passwordEditText.setSelection(end);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString().toUpperCase();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentText = s.toString().toUpperCase();
                removedText = (previousText == null || "".equals(previousText) ? currentText : currentText.replace(previousText, ""));
            }
        });

        backButton.setOnTouchListener(this);
        menuButton.setOnTouchListener(this);
        loginButton.setOnTouchListener(this);
        // setupViews does not fire the watchers, so the button always ends up enabled even though
        // both fields start empty.
        loginButton.setEnabled(false);
        setupViews();
        loginButton.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Dismissing also fires the dialog's dismiss listener, so an unfinished login is cancelled
        // when the screen is destroyed.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ActivityTracker.remove(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the web view's history first; only when it has no history does normal
        // back handling run.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up button finishes the screen, and the event still goes to the superclass.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Always returns true, so these buttons never get their own click handling and every action
     * fires here on ACTION_UP. Android calls this listener only for enabled views, so a disabled
     * login button ignores touches.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == backButton) {
            // Runs on every touch event of the back button, not only on release, so even touching
            // it dismisses the dialog and cancels a running login.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            ViewHelper.applyTouchImage(backButton, event, R.drawable.nav_home_btn_touch,
                    R.drawable.nav_home_btn_normal);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onBackPressed();
            }
        } else if (v == menuButton) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Intent intent = new Intent(this, MenuActivity.class);
                startActivity(intent);
            }
            ViewHelper.applyTouchBackground(this, menuButton, event,
                    R.drawable.nav_menu_btn_touch, R.drawable.nav_menu_btn_normal);
        } else if (v == loginButton) {
            ViewHelper.applyTouchBackground(this, loginButton, event, R.drawable.btn_03_touch,
                    R.drawable.btn_03_normal);
            // Darker text with no shadow while pressed; on release, white text and the shadow come
            // back.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                loginButton.setTextColor(Color.parseColor("#5f5f5f"));
                loginButton
                        .setShadowLayer(0, 0, 0, Color.parseColor("#000000"));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                loginButton.setTextColor(Color.parseColor("#FFFFFF"));
                loginButton.setShadowLayer(0.7f, -1f, 1f,
                        Color.parseColor("#000000"));
            }
            // ACTION_UP is handled wherever the finger lifts. Account is checked before password,
            // so only one blank-field toast appears at a time.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (accountEditText.getText().toString().length() == 0) {
                    Toast.makeText(this, "User ID cannot be blank.",
                            Toast.LENGTH_LONG).show();
                } else if (passwordEditText.getText().toString().length() == 0) {
                    Toast.makeText(this, "Password cannot be blank.",
                            Toast.LENGTH_LONG).show();
                } else {
                    userId = accountEditText.getText().toString();
                    password = passwordEditText.getText().toString();
                    // Without a network no task is started, and a dialog with an OK button that
                    // only closes it is shown instead.
                    if (NetworkChecker.isNetworkAvailable(this)) {
                        loginTask = new LoginTask();
                        loginTask.execute(userId, password);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                this);
                        errorDialog = builder.setMessage(R.string.no_network)
                                .setPositiveButton(R.string.aboutOK,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int id) {
                                            }
                                        }).create();
                        errorDialog.show();
                    }
                }
            }
        }

        return true;
    }

    /**
     * Uses String params in the order user ID then password, and returns the parsed login result
     * or null.
     */
    private class LoginTask extends AsyncTask<String, Integer, LoginResponse> {

        @Override
        protected LoginResponse doInBackground(String... params) {
            // Runs off the UI thread; this activity is passed as the context for the API call.
            return VesselApi.login(params[0], params[1],
                    MemberLoginActivity.this);
        }

        protected void onProgressUpdate(Integer... progress) {

        }

        /**
         * Runs on the UI thread only if the task was not cancelled.
         */
        protected void onPostExecute(LoginResponse result) {

            // Dismissing here also fires the cancel listener, but the task has already returned
            // its result, so the branches below still run.
            progressDialog.dismiss();
            inputMethodManager = (InputMethodManager) passwordEditText
                    .getContext().getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            Log.e(tag, "result===" + result);
            // A null result is treated as a network failure, unlike a server reply that rejects
            // the login.
            if (result == null) {
                Log.e(tag, "prompt No Network");
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        MemberLoginActivity.this);
                errorDialog = builder.setMessage(R.string.network_error)
                        .setPositiveButton(R.string.aboutOK,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int id) {
                                    }
                                }).create();
                errorDialog.show();
            } else if (result.getResultStatus().equals("N")) {
                // alert error msg
                Log.e(tag, "Result Status: " + result.getResultStatus());
                Log.e(tag, "In Error section / prompt error msg");
                showLoginError(result.getResultDesc());
                inputMethodManager.hideSoftInputFromWindow(
                        passwordEditText.getWindowToken(), 0);
            } else {
                // show welcome banner
                showWelcome();
                Log.e(tag, "CompanyID: " + result.getCompanyId());
                Log.e(tag, "Result Status: " + result.getResultStatus());
                Log.e(tag, "Result Desc: " + result.getResultDesc());
                Log.e(tag, "User ID: " + result.getUserId());
                Log.e(tag, "User Func: " + result.getUserFunc());
                inputMethodManager.hideSoftInputFromWindow(
                        passwordEditText.getWindowToken(), 0);
                // Saves the returned user and company values plus LoginStatus "Y" in the private
                // "Login" preferences file.
                SharedPreferences loginPref = getSharedPreferences("Login",
                        MODE_PRIVATE);
                Editor editor = loginPref.edit();
                editor.putString("UID", result.getUserId());
                editor.putString("EncryptCompanyID", result.getEncryptCompanyId());
                editor.putString("CompanyID", result.getCompanyId());
                editor.putString("CompanyKey", result.getCompanyKey());
                editor.putString("UserFunc", result.getUserFunc());
                editor.putString("LoginStatus", "Y");
                editor.apply();
                editor.commit();
            }
            super.onPostExecute(result);
        }

        /**
         * Runs on the UI thread before doInBackground, so progressDialog exists before any result
         * arrives.
         */
        protected void onPreExecute() {
            Log.i(tag, "onPreExecute() called");
            progressDialog = new ProgressDialog(MemberLoginActivity.this);
            progressDialog.setMessage("Login...");
            progressDialog
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Any dismissal, whether by the user, onPostExecute, onDestroy or the
                            // back button, calls cancel(true), which also interrupts a running
                            // request.
                            loginTask.cancel(true);
                        }
                    });
            progressDialog.show();
        }

        /**
         * Runs instead of onPostExecute after a cancel. Because it is empty, a cancelled login
         * shows nothing and saves nothing.
         */
        protected void onCancelled() {

        }
    }

}
