package app.office;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import tw.com.peldetra.yangming.Response.OfficeContactListDO;

/**
 * This class is similar with {@link EmailClickListener} but the difference
 * is only the type of the item data, a kind of duplication.
 */

public final class ContactEmailClickListener
        implements  View.OnClickListener
{
    public final OfficeContactFragment host;
    public final OfficeContactListDO.ItemContactListByCityListDO item;

    public ContactEmailClickListener(OfficeContactFragment host,
                        OfficeContactListDO.ItemContactListByCityListDO item)
    {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        // This builds the same mailto intent as EmailClickListener, but from a contact-list item's
        // email.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + item.email));
        intent.putExtra(Intent.EXTRA_EMAIL, item.email);
        intent.putExtra(Intent.EXTRA_SUBJECT, "YangMing App");
        // Unlike EmailClickListener, this starts the activity on the host's activity directly and
        // does not go through host.startActivity.
        host.hostActivity.startActivity(intent);
    }
}
