/*
 * Sends a booking or PR number to the server when its field loses focus, so that the origin
 * country can be filled in from the reply. The listener reads the checked radio button to tag the
 * number as BK or PR and wraps both in a VgmBkPrCountry request. It hands an ApiRequestTask a
 * MessageDispatchHandler built on the main looper with the fragment, the country field and code
 * 14. The last number sent is kept, so leaving the field again with the same text starts no second
 * request.
 */
package app.task;

import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;

import androidx.appcompat.widget.ApiRequestTask;
import androidx.fragment.app.FragmentActivity;

import app.dispatch.MessageDispatchHandler;
import app.tracking2.RequestParams;
import com.optimus.edittextfield.EditTextField;

import json.JsonConverter;
import tw.com.peldetra.yangming.GlobalParams;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.VgmBkPrCountry;

public final class BkPrFocusListener implements View.OnFocusChangeListener {
    public final VgmFragment fragment;
    public final EditTextField field;
    public final RadioGroup bkPrGroup;
    public final AutoCompleteTextView countryField;
    /**
     * Last number sent. It starts empty, so the first non-empty entry fires on focus loss, and it
     * is updated only after a request has been started.
     */
    public String previous;

    public BkPrFocusListener(VgmFragment fragment, EditTextField field, RadioGroup bkPrGroup, AutoCompleteTextView countryField) {
        this.fragment = fragment;
        this.field = field;
        this.bkPrGroup = bkPrGroup;
        this.countryField = countryField;
        this.previous = "";
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        EditTextField editTextField = this.field;
        RadioGroup radioGroup = this.bkPrGroup;
        VgmFragment vgmFragment = this.fragment;
        AutoCompleteTextView countryField = this.countryField;
        // Gaining focus, an empty field, or text equal to the last request each skip the call;
        // leaving the field twice with the same number sends it once.
        if (!hasFocus && !editTextField.getText().toString().isEmpty() &&
                !this.previous.equals(editTextField.getText().toString())) {
            String obj = editTextField.getText().toString();
            VgmBkPrCountry vgmBkPrCountry = new VgmBkPrCountry();
            // Any checked id other than bkPRBK, including no selection (-1), is sent as PR.
            vgmBkPrCountry.bkprType = radioGroup.getCheckedRadioButtonId() == R.id.bkPRBK ? "BK" : "PR";
            vgmBkPrCountry.bkprNo = obj;
            FragmentActivity hostActivity = vgmFragment.hostActivity;
            MessageDispatchHandler dispatchHandler = new MessageDispatchHandler(vgmFragment, Looper.getMainLooper(), countryField, 14);
            ApiRequestTask requestTask = new ApiRequestTask(hostActivity, dispatchHandler, true);
            RequestParams requestParams = new RequestParams();
            requestParams.funcName = "VgmBkPrCountry";
            requestParams.method = 1;
            requestParams.requestType = 15;
            requestParams.url = GlobalParams.URL_VGM_BK_PR_COUNTRY;
            requestParams.async = true;
            requestParams.requestData = new JsonConverter().toJson(vgmBkPrCountry);
            requestTask.execute(requestParams);
            this.previous = editTextField.getText().toString();
        }
    }
}
