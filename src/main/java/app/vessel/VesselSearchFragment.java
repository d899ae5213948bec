/*
 * Sets up the vessel search screen. The text field forces uppercase input and starts a search with
 * mode 12 from the search button. The two trip tabs set the roundTrip flag through
 * TabToggleListener. Each of the 26 letter views starts a search with mode 13 using its own text.
 */
package app.vessel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.optimus.edittextfield.EditTextField;

import weltenix.UppercaseTextWatcher;
import app.dispatch.SearchActionListener;
import app.tracking2.BaseFragment;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;

public class VesselSearchFragment extends BaseFragment {

    /**
     * Starts true to match the round-trip tab; TabToggleListener updates it on each tab tap.
     */
    public boolean roundTrip=true;
    /**
     * Holds the 26 ids from porta to portz; each must exist in the layout, or the listener binding
     * below fails on a null view.
     */
    public final int[] fieldIds={R.id.porta,R.id.portb,R.id.portc,R.id.portd,
            R.id.porte,R.id.portf,R.id.portg,R.id.porth,R.id.porti,
            R.id.portj,R.id.portk,R.id.portl,R.id.portm,R.id.portn,
            R.id.porto,R.id.portp,R.id.portq,R.id.portr,R.id.ports,
            R.id.portt,R.id.portu,R.id.portv,R.id.portw,R.id.portx,
            R.id.porty,R.id.portz,};

    @Override
    public final void loadData() {

    }

    @Override
    public final void initView(final View rootView) {

        EditTextField searchViser = (EditTextField) rootView.findViewById(R.id.edit_text_search);
        ImageButton searchButton = (ImageButton) rootView.findViewById(R.id.go_to_search_btn);
        searchViser.addTextChangedListener(new UppercaseTextWatcher(searchViser, 2));

        searchButton.setOnClickListener(new SearchActionListener(this, searchViser, 12));

        Button btn1=(Button)rootView.findViewById(R.id.round_trip);
        Button btn2=(Button)rootView.findViewById(R.id.one_way);
        btn1.setOnClickListener(new TabToggleListener(this,btn1,btn2,0));
        btn2.setOnClickListener(new TabToggleListener(this,btn1,btn2,1));
        // Each letter view gets its own listener that passes that view as the text source.
        for (int id:this.fieldIds) {
            final TextView textView=(TextView)rootView.findViewById(id);
            textView.setOnClickListener(new SearchActionListener(this, textView,13));
        }
    }

    @Override
    public final View createContentView(final LayoutInflater inflater, final ViewGroup container) {

        View fragmentRootView = inflater.inflate(R.layout.fragment_vessel_search, container, false);
        ((MainActivity) this.hostActivity).setHeaderTitle("Vessel Tracking");
        return fragmentRootView;
    }
}
