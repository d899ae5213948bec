/*
 * When a suggestion is picked in the origin field, finds the field's current text in locationNames
 * and copies the code and name at that index of locationList.locList into the fragment's
 * from-location fields, which SearchClickListener requires before searching.
 */
package app.search;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;

import tw.com.peldetra.yangming.Response.PtoPLocationDO;

public final class FromLocationSelectListener implements AdapterView.OnItemClickListener {
    public final PtoPSearchFragment fragment;
    public final ArrayList locationNames;
    public final AutoCompleteTextView inputView;
    public final PtoPLocationDO locationList;

    public FromLocationSelectListener(
            PtoPSearchFragment fragment,
            ArrayList locationNames,
            AutoCompleteTextView inputView,
            PtoPLocationDO locationList) {
        this.fragment = fragment;
        this.locationNames = locationNames;
        this.inputView = inputView;
        this.locationList = locationList;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        String text = this.inputView.getText().toString();
        // The index comes from the text, not the clicked position, so locationNames must list
        // names in locList's order; text not in the list gives -1 and get throws.
        int index = this.locationNames.indexOf(text);
        PtoPLocationDO locations = this.locationList;
        fragment.fromLocCode = locations.locList.get(index).locCode;
        this.fragment.fromLocName = locations.locList.get(index).locName;
    }
}
