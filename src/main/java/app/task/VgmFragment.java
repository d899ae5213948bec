/*
 * Builds the VGM form screen and holds the state that its listeners read. initViews finds every
 * widget, attaches focus, click and text listeners, and fills the origin country autocomplete from
 * the bundled country JSON. The helpers convert between the short and full country names kept in
 * that JSON and add two weight fields. The submit listener reads unitIndex and containerSizeType
 * from this fragment when it validates.
 */
package app.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ToggleClickListener;

import com.optimus.edittextfield.EditTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import app.dispatch.ConfigMatcher;
import app.dispatch.SearchActionListener;
import app.notification.ToggleListener;
import app.tracking2.BaseFragment;
import session.AssetReader;
import weltenix.UppercaseTextWatcher;
import json.JsonConverter;
import streams.ListStream;
import stream.OptionalResult;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Response.CountryNameDO;

public class VgmFragment extends BaseFragment {
    /**
     * Index of the chosen weight unit. VgmSubmitListener sends "K" for 0 and "L" for any other
     * value.
     */
    public int unitIndex = 0;
    public String emptyText = "";
    /**
     * Empty until a size is chosen. Submit accepts only a length of 0 or 4, which matches the
     * four-character codes in containerSizes.
     */
    public String containerSizeType = "";
    public String dangerousFlag = "N";
    /**
     * Maps country text to the Short name of the single entry in the country JSON that a
     * selector-1 ConfigMatcher accepts. Null or empty input returns "" without reading the asset,
     * and no match also returns "". The submit listener treats an empty result as a missing origin
     * country.
     */
    public static String lookupShortCountryName(VgmFragment fragment, String resultCntry){
        String Short = "";
        if (resultCntry != null && !resultCntry.isEmpty()) {
            String content = AssetReader.readCountryJson(fragment.hostActivity);
            String str = content;
            Iterator iterator = ListStream.of((List) new JsonConverter().fromJson(str, new CountryListType().type)).filter(new ConfigMatcher(resultCntry, 1)).iterator;
            // At most one country may match
            OptionalResult result;
            // The code reads the first match and then checks for a second, so a text matching two
            // or more entries throws IllegalStateException instead of returning the first.
            if (iterator.hasNext()) {
                Object match = iterator.next();
                if (iterator.hasNext()) {
                    throw new IllegalStateException("Stream contains more than one element");
                }
                result = new OptionalResult(match);
            } else {
                result = OptionalResult.EMPTY;
            }
            Object country = result.value;
            if (country != null) {
                if (country == null) {
                    throw new NoSuchElementException("No value present");
                }
                Short = ((CountryNameDO)country).Short;
            }
        }
        return Short;
    }

    /**
     * Writes first + second into resultField as a double string; for example, "1200" and "" give
     * "1200.0". An empty input counts as 0 and its field is reset to "". Non-numeric text lets
     * NumberFormatException escape to the caller.
     */
    public static void sumWeights(EditTextField editTextField1, EditTextField editTextField2, EditTextField resultField) {
        String firstInput = editTextField1.getText().toString();
        String secondInput = editTextField2.getText().toString();
        if (firstInput.isEmpty()) {
            editTextField1.setText("");
            firstInput = "0";
        }
        if (secondInput.isEmpty()) {
            editTextField2.setText("");
            secondInput = "0";
        }
        resultField.setText(String.valueOf(Double.parseDouble(firstInput) + Double.parseDouble(secondInput)));
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without attaching it to the container. The host activity must be
        // a MainActivity, or the header title cast fails.
        View root = inflater.inflate(R.layout.fragment_vgm, container, false);
        ((MainActivity)this.hostActivity).setHeaderTitle("VGM");
        return root;
    }

    @Override
    public final void loadData() {}

    @Override
    public final void initViews(View root) {
        LinearLayout containerCheckLayout = (LinearLayout)root.findViewById(R.id.containerCheckLayout);
        LinearLayout mtBookingLayout = (LinearLayout)root.findViewById(R.id.mtBookingLayout);
        LinearLayout nmtBookingLayout = (LinearLayout)root.findViewById(R.id.nmtBookingLayout);
        EditTextField tareWeightField = (EditTextField)root.findViewById(R.id.tareWeightField);
        EditTextField grossWeightField = (EditTextField)root.findViewById(R.id.grossWeightField);
        TextView unitLabel = (TextView)root.findViewById(R.id.unitLabel);
        EditTextField bookingNoField = (EditTextField)root.findViewById(R.id.bookingNoField);
        TextView toggleLabel = (TextView)root.findViewById(R.id.toggleLabel);
        EditTextField vgmField = (EditTextField)root.findViewById(R.id.vgmField);
        TextView countryLabel = (TextView)root.findViewById(R.id.countryLabel);
        AutoCompleteTextView originCountryField = (AutoCompleteTextView)root.findViewById(R.id.originCountryField);
        RadioGroup bkPrGroup = (RadioGroup)root.findViewById(R.id.bkPRGroup);
        EditTextField containerNoField = (EditTextField)root.findViewById(R.id.containerNoField);
        Button submitVgmBtn = (Button)root.findViewById(R.id.submitVgmBtn);
        EditTextField shipperNameField = (EditTextField)root.findViewById(R.id.shipperNameField);
        EditTextField netWeightField = (EditTextField)root.findViewById(R.id.netWeightField);
        EditTextField signatureField = (EditTextField)root.findViewById(R.id.signatureField);
        CheckBox clauseCheck = (CheckBox)root.findViewById(R.id.clauseCheck);
        Button clearVgmBtn = (Button)root.findViewById(R.id.clearVgmBtn);
        TextView weightUnitLabel = (TextView)root.findViewById(R.id.weightUnitLabel);
        CheckBox containerNoCheck = (CheckBox)root.findViewById(R.id.containerNoCheck);
        TextView btnCfrt = (TextView)root.findViewById(R.id.btnCfrt);
        // Adds Paint.UNDERLINE_TEXT_FLAG (0x8) to the existing paint flags, so the label is drawn
        // underlined.
        btnCfrt.setPaintFlags(btnCfrt.getPaintFlags() | 0x8);
        btnCfrt.setOnClickListener(new VgmButtonClickListener(this, 2));
        // The container lookup gets the whole root view as its dispatch payload, and its uppercase
        // watcher is built with selector 6.
        containerNoField.setOnFocusChangeListener(new FieldFocusListener(this, containerNoField, root));
        containerNoField.addTextChangedListener(new UppercaseTextWatcher(containerNoField, 6));
        // Both weight listeners get tare as their first field, so whichever field loses focus sets
        // VGM to tare plus gross.
        tareWeightField.setOnFocusChangeListener(new FieldFocusListener(this, tareWeightField, grossWeightField, vgmField));
        grossWeightField.setOnFocusChangeListener(new FieldFocusListener(this, tareWeightField, grossWeightField, vgmField));
        unitLabel.setOnClickListener(new WeightUnitPickerListener(this, unitLabel, tareWeightField, grossWeightField, vgmField));
        toggleLabel.setOnClickListener(new ToggleClickListener(this, toggleLabel, nmtBookingLayout, mtBookingLayout, 3));
        countryLabel.setOnClickListener(new SearchActionListener(this, countryLabel, 16));
        // The country asset is parsed here once for the adapter; the lookup helpers read and parse
        // it again on every call.
        String content = AssetReader.readCountryJson(this.hostActivity);
        String str = content;
        List lstCountry = (List)(new JsonConverter()).fromJson(str, (new CountryListType()).type);
        List<String> strCountry = new ArrayList<>();
        // The dropdown offers only Full names, the same form that lookupFullCountryName writes
        // into this field.
        for (CountryNameDO cnt : (List<CountryNameDO>) lstCountry)
            strCountry.add(cnt.Full);
        ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(this.hostActivity, android.R.layout.simple_list_item_1, strCountry);
        originCountryField.setAdapter(countryAdapter);
        // The booking focus listener and the radio reset listener share originCountryField: the
        // first fills it from the server reply, and the second clears it along with the number
        // when BK/PR changes.
        bookingNoField.setOnFocusChangeListener(new BkPrFocusListener(this, bookingNoField, bkPrGroup, originCountryField));
        bookingNoField.addTextChangedListener(new UppercaseTextWatcher(bookingNoField, 7));
        bkPrGroup.setOnCheckedChangeListener(new RadioResetListener(originCountryField, bookingNoField));
        weightUnitLabel.setOnClickListener(new VgmButtonClickListener(this, 0));
        containerNoCheck.setOnCheckedChangeListener(new ToggleListener(1, this));
        clearVgmBtn.setOnClickListener(new VgmButtonClickListener(this, 1));
        // Submit receives every widget it validates, while the fragment itself supplies unitIndex
        // and containerSizeType.
        submitVgmBtn.setOnClickListener(new VgmSubmitListener(this, containerNoCheck, containerNoField, bookingNoField, bkPrGroup, originCountryField, shipperNameField, signatureField, vgmField, toggleLabel, tareWeightField, clauseCheck, netWeightField, grossWeightField, weightUnitLabel));
    }

    /**
     * Twenty-one container size codes, each four characters long.
     */
    public final ArrayList<String> containerSizes = new ArrayList<>(Arrays.asList(new String[] {
        "20DC", "20HQ", "20FC", "20FO", "20RQ", 
        "20RF", "20TK", "40DC", "40HQ", "40FC", 
        "40FO", "40RQ", "40RF", "40TK", "45DC", 
        "45HQ", "45FC", "45FO", "45RQ", "45RF", 
        "45TK"
    }));
    /**
     * Returns the Full name of the first entry that a selector-2 ConfigMatcher accepts, or "" for
     * null, empty or unmatched input. Unlike the short-name lookup, several matches do not throw
     * here.
     */
    public final String lookupFullCountryName(String sCntry) {
        String rtn = "";
        if (sCntry != null && !sCntry.isEmpty()) {
            String content = AssetReader.readCountryJson(this.hostActivity);
            String str = content;
            CountryNameDO country = (CountryNameDO) ListStream.of((List) new JsonConverter().fromJson(str, (new CountryListType()).type)).filter(new ConfigMatcher(sCntry, 2)).firstOrNull();
            if (country != null)
                rtn = country.Full;
        }
        return rtn;
    }

    public boolean agreed = false;
}
