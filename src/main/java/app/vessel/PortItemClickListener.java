/*
 * Records which port the user picked from the autocomplete list. On selection it reads the text
 * now in the field, finds that string's index in the display list, and copies the port code and
 * name at the same index of the search response into the fragment for later schedule queries.
 */
package app.vessel;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;

import tw.com.peldetra.yangming.Response.VesselSearchPortDO;

public final class PortItemClickListener implements AdapterView.OnItemClickListener {
    public final ArrayList portList;
    public final AutoCompleteTextView portTextView;
    public final VesselSearchPortDO searchResponse;

    public PortItemClickListener(VesselPortSearchFragment fragment, ArrayList portList, AutoCompleteTextView portTextView, VesselSearchPortDO vesselSearchPortDO) {
        this.fragment = fragment;
        this.portList = portList;
        this.portTextView = portTextView;
        this.searchResponse=vesselSearchPortDO;
    }

    public final VesselPortSearchFragment fragment;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // The position argument is not used; the match is made on the field's text.
        String portName = this.portTextView.getText().toString();
        // The display list and the response's port list must share one order. If the text is not
        // in the list, indexOf gives -1 and get throws IndexOutOfBoundsException.
        int idx = this.portList.indexOf(portName);
        fragment.portCode=this.searchResponse.data.portList.get(idx).portCode;
        fragment.portName=this.searchResponse.data.portList.get(idx).portName;
    }
}
