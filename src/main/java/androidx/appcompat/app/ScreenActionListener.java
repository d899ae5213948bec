/*
 * Handles clicks from several screens in one class. Kind 8 clears the login state and empties the
 * activity's fragment stack. Kind 9 opens the country list of the fragment's current region as a
 * child screen. Any other kind pops the owner's back stack. The owner is cast to the screen type
 * that the kind expects.
 */
package androidx.appcompat.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.office.NearestOfficeFragment;
import app.office.OfficeCountryFragment;
import app.session.MemberSession;
import app.tracking2.BaseFragment;
import app.ui.login.LoginInfoFragment;

import dialog.DialogHelper;
import session.AssetReader;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.Request.OfficeGlobalAgencyCountry;

/**
 * Click actions of several screens, chosen by kind (the owner is the screen):
 * 8 logout (LoginInfoFragment), 9 search the offices of the chosen region (NearestOfficeFragment),
 * 10 back from the VGM summary (VgmSubmitFragment); as a picker hook ({@code w0.a}), kind 11 for
 * the VGM size/type picker.
 */
public final class ScreenActionListener implements View.OnClickListener, w0.a {
    public final int kind;
    public final Object owner;

    public ScreenActionListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 8: {
                LoginInfoFragment fragment = (LoginInfoFragment) this.owner;
                // Logging out forgets the token, the allowed functions and the member data, so the
                // login gate asks again.
                AssetReader.token = "";
                DialogHelper.allowedFunctions = "";
                MemberSession.loginInfo = null;
                ((MainActivity) fragment.hostActivity).popAllFragments();
                Toast.makeText(fragment.hostActivity, "Logout Success", Toast.LENGTH_SHORT).show();
                return;
            }
            case 9: {
                NearestOfficeFragment fragment = (NearestOfficeFragment) this.owner;
                // The region code and name travel together as one Serializable under
                // BUNDLE_OFFICE_REGION, set as arguments before the child fragment is shown.
                OfficeGlobalAgencyCountry item = new OfficeGlobalAgencyCountry();
                item.region = fragment.region;
                item.RegionName = fragment.regionName;
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDLE_OFFICE_REGION", item);
                OfficeCountryFragment countryFragment = new OfficeCountryFragment();
                countryFragment.setArguments(bundle);
                fragment.showChildFragment(countryFragment);
                return;
            }
            // Kind 10 and any other unmatched kind land here; the owner only needs to be a
            // BaseFragment.
            default:
                ((BaseFragment) this.owner).popBackStack();
                return;
        }
    }

    /** Picker hook: the picker's own Confirm/Cancel buttons serve the size/type choice. */
    @Override
    public final void a(View view) {
    }
}
