/*
 * Shows the privacy and security statement as formatted text and records the user's acceptance
 * before moving on to MainActivity. Because it extends NoticeActivity, update and info notices
 * arriving as local broadcasts also appear as dialogs while this screen is open. The accept button
 * writes ReadPrivacyAndSecurity = true to the "LaunchFlag" preferences, then starts MainActivity
 * and finishes this screen.
 */
package tw.com.peldetra.yangming;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.com.peldetra.yangming.util.ViewHelper;

/**
 * Inherits the notice receiver, registered in onResume and removed in onPause, along with the
 * measureScreen call from NoticeActivity.
 */
public class PrivacyAndSecurity extends NoticeActivity {
    private LinearLayout rootLayout;
    private TextView privacyText;
    private Button acceptButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first so that NoticeActivity's screen measurement happens before
        // this layout is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_and_security);

        // setup container
        rootLayout = (LinearLayout) findViewById(R.id.rootLayout);
        // The container setup is applied to the layout root before the text view and button are
        // looked up and filled.
        ViewHelper.setupContainer(rootLayout);

        privacyText = (TextView)findViewById(R.id.privacyAndSecurityTV);
        acceptButton = (Button) findViewById(R.id.acceptBtn);
        // Html.fromHtml turns the markup into styled text: b and big make the heading bold and
        // large, font color tints the section titles, and br tags give the line breaks. Without it
        // the TextView would show the tags literally. The statement lives in this one concatenated
        // string, so any change to its wording is made here.
        privacyText.setText(Html.fromHtml("<div style=\"text-align:center;\"><b><big>" +
		    "Privacy and Security Statement" +
		    "</big></b></div>" +
                    "<font size=\"8\">This Privacy and Security Statement (hereinafter called as “Statement”) is " +
                    "incorporated into and subject to the Terms of Use and applies to this website " +
                    "(www.bluewave.example, hereinafter called as the “Website”) and all related domains " +
                    "operated by Bluewave Shipping Ltd. (hereinafter called as “Bluewave” or “We”).<br/><br/>" +
                    "Bluewave is always endeavoring to protect the privacy and security of your personal information. " +
                    "This Statement will explain the types of personal information collected, processed and used by " +
                    "Bluewave, including but not limited through the Website, and the purpose of doing so and your related " +
                    "rights. Accordingly, through your use of our Service and the Website, we are agreed by you to collect, " +
                    "process and use your personal information in accordance with this Statement under your formal consent.<br/><br/>" +
                    "<br/><b><font color=\"#3b96c8\">1. Collection of Personal Information</font></b><br/>" +
                    "1.1 What type and amount of personal information will be collected by Bluewave depending on which " +
                    "services you are using or will use through Bluewave and the Website. " +

		    "Most of our services do not require any form of registration or your personal information. " +
		    "However, if you require the use of certain functions or services, we may request you to provide us " +
                    "with your personal information and thus we can provide related services according to your " +
                    "requirements.<br/>" +

                    "1.2 Before using our service or the specific functions of the Website, you may need to provide " +
                    "your personal information or fill in various online forms to activate and establish your " +
                    "identity on the Website. " +

		    "The personal information we may collect usually includes, but is not limited to, name, phone " +
		    "number, address or e-mail address, and any information which you provide, such as for filling " +
		    "such online forms.<br/>" +

                    "1.3 If you cannot provide the personal information required for the related services, we may not " +
                    "be able to complete some of our service or online services within the Website that you need." +

                    "<b><font color=\"#3b96c8\"><br/><br/>2. Use of Customer’s Personal Information</font></b><br/>" +

                    "2.1 The personal information collected from you will be used for providing quality services and " +
                    "market analysis, including, but not limited to:<br/>" +
                    "2.1.1 Design our service upon your request.<br/>" +
                    "2.1.2 Provide our service by us and our affiliates and agents.<br/>" +
                    "2.1.3 Improve service quality and provide enhanced personalized service for customers.<br/>" +
                    "2.1.4 Estimate the number of visitors to the Website.<br/>" +
                    "2.1.5 Measure and analyze the usage.<br/>" +
                    "2.1.6 Handle online services, including online instant service and notification service.<br/>" +
                    "2.2 We may provide your personal information collected by us to our subsidiaries, affiliated " +
                    "companies, agents and/or other business partners and may make international transmissions; " +
                    "thus they can process your personal information and provide you with related services under " +
                    "complying with this Statement.<br/>" +

                    "2.3 In addition to the foregoing purposes and methods, we will not disclose your personal " +
                    "information to any third party who is not related to our daily business and the services or " +
                    "transactions provided by the Website without your further consent, except for requirement " +
                    "pursuant to the competent laws and/or regulations." +

                    "<b><font color=\"#3b96c8\"><br/><br/>3. Cookies, Log Files and IP</font></b><br/>" +
                    "3.1 The Website does not use persistent or stored cookies; however, it does use temporary or per-session " +
                    "cookies. Temporary or per-session cookies act as a randomly generated session ID and only be lasted " +
                    "while the Registered User is logged onto the Website but will be cancelled at the end of the session " +
                    "(i.e., the Registered User logs out of the website or closes his/her web browser program). " +

                    "The Website will use temporary cookies for security purposes. Each time when a Registered User logs " +
                    "onto the Website, the Website’s server will generates a temporary session ID which will associate " +
                    "with the User's login name, password and computer during that particular session. This allows the " +
                    "Registered User to move from page to page in the Website during the specific session without needing " +
                    "to re-enter the login name and/or password. " +

                    "The temporary cookies allow the Website server to continuously verify that the User is a permitted user " +
                    "as the user moves from page to page during a specific session.<br/>" +

                    "3.2 We also use log files for anonymous site usage analysis. A \"log file\" is a data file that " +
                    "records a specific Registered User's activity during its usage of the Website.<br/>" +

                    "3.3 In order to better understanding of the user’s preferences and track security defect, we use " +
                    "cookies to track your preferences and store the Internet Protocol (“IP”) address for security reason." +
                    " " +
                    "The IP address will not be linked to a specific person only when there is any suspicion case of hacker " +
                    "attacks checking." +

                    "<b><font color=\"#3b96c8\"><br/><br/>4. Modification or Deletion of Registered User's Profile" +
                    "</font></b><br/>" +

                    "4.1 You have the right to request us to modify or delete your personal information by notifying us via " +
                    "e-mail or using the [Contact Us]. " +

                    "The content of the notice shall be comprised by your name, address and email address so that we can " +
                    "identify you and your information in our system.<br/>" +

                    "4.2 Please note that even if the information is deleted, we still have the right to retain the " +
                    "information submitted by you basing on our operation or management purpose." +

                    "<b><font color=\"#3b96c8\"><br/><br/>5. Disclaimer</font></b><br/>" +

                    "5.1 It is recommended that you use the latest browser to visit the Website. " +
                    "Although we use industry-standard technologies to protect the Website and your " +
                    "personal information, Bluewave does not guarantee and assume the security of " +
                    "your personal information and related statutory responsibilities if you have " +
                    "improper use of the Website services or in case of any type of malicious damage " +
                    "done by any third party to the Website.<br/>" +

                    "5.2 The Website may contain the links to other websites operated by third parties " +
                    "(hereinafter called as \"third-party websites\"). Since the third-party websites " +
                    "are not operated by Bluewave, before your use of such third-party websites via " +
                    "these links, please note that the contents of the third-party websites may infringe " +
                    "your privacy and rights." +

                    "<b><font color=\"#3b96c8\"><br/><br/>6. Changes to the Statement</font></b><br/>" +
                    "We reserve the right to change this Statement from time to time with display of " +
                    "the latest version on the Website. " +

                    "If we make significant changes to the use of user’s personal information, we " +
                    "will instantly publish the changes on our website so that you understand the " +
                    "relevant matters." +

                    "<b><font color=\"#3b96c8\"><br/><br/>7. Question and Suggestions</font></b><br/>" +

                    "Please contact us if you have any questions and/or suggestions regarding this Statement." +

                    "<b><font color=\"#3b96c8\"><br/><br/>8. Applicable Law and Venue</font></b><br/>" +

                    "Any dispute, claim, argument, and any other controversy arising from or in any way " +
                    "related to the Website, including the Terms of Use, shall be governed by and construed " +
                    "in accordance with the laws and regulations of Taiwan, Republic of China, and submitted " +
                    "to the exclusive jurisdiction of Taiwan Taipei District Court.</font>"
                )
        );

        // Accepting is the only way this screen leads on to MainActivity.
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences LaunchFlag;
                {
                    SharedPreferences.Editor editor;
                    // The flag goes into the private "LaunchFlag" preference file.
                    LaunchFlag = getSharedPreferences("LaunchFlag", Context.MODE_PRIVATE);
                    editor = LaunchFlag.edit();

                    editor.putBoolean("ReadPrivacyAndSecurity", true);
                    // apply updates the in-memory preferences at once and saves them in the
                    // background; commit then writes synchronously on the main thread, so the flag
                    // is on disk before MainActivity starts.
                    editor.apply();
                    editor.commit();
                }

                Intent intent = new Intent();
                // setClass returns the same intent, so this starts MainActivity explicitly.
                startActivity(intent.setClass(PrivacyAndSecurity.this, MainActivity.class));
                // Finishing removes the statement from the back stack, so Back from MainActivity
                // does not show it again.
                finish();
            }
        });
    }
}
