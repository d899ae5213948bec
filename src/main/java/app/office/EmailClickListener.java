/*
 * Opens a mail composer addressed to a city office's email when the view is clicked.
 * OfficeContactFragment attaches it to the email text only when that address is non-empty.
 */
package app.office;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import tw.com.peldetra.yangming.Response.OfficeCityListDO;

/**
 * Click listener to send email to the office contact.
 */

public final class EmailClickListener implements View.OnClickListener
{
    public final OfficeContactFragment host;
    public final OfficeCityListDO.ItemCityByCountryListDO item;

    public EmailClickListener(OfficeContactFragment host,
                        OfficeCityListDO.ItemCityByCountryListDO item)
    {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The mailto URI is what lets ACTION_SENDTO resolve to mail apps; the recipient is
        // whatever email follows the scheme.
        intent.setData(Uri.parse("mailto:" + item.email));
        intent.putExtra(Intent.EXTRA_EMAIL, item.email);
        intent.putExtra(Intent.EXTRA_SUBJECT, "YangMing App");
        // Goes through the fragment's startActivity; if no app handles the intent, Android throws
        // ActivityNotFoundException.
        host.startActivity(intent);
    }
}
