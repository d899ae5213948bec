/*
 * Serves four links on the home screen. Index 0 clears the fragment stack and opens the VGM tabs
 * page through RequestHelper. Every other index starts an ACTION_VIEW intent for a fixed site page
 * from the fragment's host activity.
 */
package app.dispatch;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.task.VgmTabsFragment;
import app.tracking.RequestHelper;
import tw.com.peldetra.yangming.MainActivity;

public final class ExternalLinkListener implements View.OnClickListener {
    public final int index;
    public final HomeFragment fragment;

    public ExternalLinkListener(HomeFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                HomeFragment outer0 = this.fragment;
                ((MainActivity) outer0.hostActivity).popAllFragments();
                RequestHelper.showPage((MainActivity) outer0.hostActivity, new VgmTabsFragment());
                return;
            case 1:
                Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse("https://www.harborline.example/en/contact/contact_us"));
                this.fragment.hostActivity.startActivity(intent1);
                return;
            case 2:
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://www.harborline.example/en/about_us/news/press_release"));
                this.fragment.hostActivity.startActivity(intent2);
                return;
            // Index 3 and any index outside 0 to 2, negatives included, land here and open the
            // demurrage and detention page.
            default:
                Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse("https://www.harborline.example/en/esolution/price_and_tariff/demurrage_and_detention"));
                this.fragment.hostActivity.startActivity(intent3);
                return;
        }
    }
}
