/*
 * Opens an email app addressed to the agency in a nearest-office reply, with the app's name plus "
 * App" as the subject.
 */
package app.office;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Response.OfficeNearestDO;

/**
 * Click listener to send email to the nearest office, like {@link EmailClickListener} for the
 * nearest-office reply.
 */

public final class OfficeAgencyClickListener implements View.OnClickListener
{
    public final NearestOfficeFragment host;
    public final OfficeNearestDO item;

    public OfficeAgencyClickListener(NearestOfficeFragment host, OfficeNearestDO item)
    {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        // The address is read at click time from the stored reply, not when the listener is
        // created.
        String email = item.data.nearestAgencyList.email;
        // ACTION_SENDTO with a mailto: URI limits the choice to email apps; the address is also
        // put into EXTRA_EMAIL.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_EMAIL, email);
        intent.putExtra(Intent.EXTRA_SUBJECT, host.getString(R.string.app_name) + " App");
        host.startActivity(intent);
    }
}
