/*
 * Validates the VGM form on submit and shows a "Notice" dialog for the first rule that fails, then
 * stops. Only when every rule passes does it send the container number, unit and VGM to the
 * payload check service. The checks run in a fixed order: container number, container size type,
 * booking or PR number, origin country, shipper name, signature, VGM value and range, VGM against
 * tare weight, and last the clause checkbox. The request goes through an ApiRequestTask given a
 * CallbackHandler built on the main looper with this listener and code 9.
 */
package app.task;

import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.CallbackHandler;
import androidx.appcompat.widget.ApiRequestTask;
import androidx.fragment.app.FragmentActivity;

import com.optimus.edittextfield.EditTextField;

import app.tracking2.RequestParams;
import dialog.DialogHelper;
import json.JsonConverter;
import tw.com.peldetra.yangming.GlobalParams;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.VgmPayloadCheck;

public final class VgmSubmitListener implements View.OnClickListener {
    public final VgmFragment fragment;
    public final CheckBox containerNoCheck;
    public final EditTextField containerNoField;
    public final EditTextField bookingNoField;
    public final RadioGroup bkPrGroup;
    public final AutoCompleteTextView originCountryField;
    public final EditTextField shipperNameField;
    public final EditTextField signatureField;
    public final EditTextField vgmField;
    public final TextView toggleLabel;
    public final EditTextField tareWeightField;
    public final CheckBox clauseCheck;
    public final EditTextField netWeightField;
    public final EditTextField grossWeightField;
    public final TextView weightUnitLabel;

    public VgmSubmitListener(VgmFragment fragment, CheckBox containerNoCheck, EditTextField containerNoField, EditTextField bookingNoField, RadioGroup bkPrGroup, AutoCompleteTextView originCountryField, EditTextField shipperNameField, EditTextField signatureField, EditTextField vgmField, TextView toggleLabel, EditTextField tareWeightField, CheckBox clauseCheck, EditTextField netWeightField, EditTextField grossWeightField, TextView weightUnitLabel) {
        this.fragment = fragment;
        this.containerNoCheck = containerNoCheck;
        this.containerNoField = containerNoField;
        this.bookingNoField = bookingNoField;
        this.bkPrGroup = bkPrGroup;
        this.originCountryField = originCountryField;
        this.shipperNameField = shipperNameField;
        this.signatureField = signatureField;
        this.vgmField = vgmField;
        this.toggleLabel = toggleLabel;
        this.tareWeightField = tareWeightField;
        this.clauseCheck = clauseCheck;
        this.netWeightField = netWeightField;
        this.grossWeightField = grossWeightField;
        this.weightUnitLabel = weightUnitLabel;
    }

    @Override
    public final void onClick(View view) {
        // The locals alias fields used several times below; every check reads the widgets' text at
        // the moment of the click.
        CompoundButton compoundButton = this.containerNoCheck;
        EditTextField editTextField = this.vgmField;
        EditTextField editTextField2 = this.containerNoField;
        EditTextField editTextField3 = this.bookingNoField;
        VgmFragment vgmFragment = this.fragment;
        // With the checkbox ticked, the container number only has to be non-empty. Unticked, it
        // must be exactly 11 characters, so a 10-character entry fails.
        if (compoundButton.isChecked() && editTextField2.getText().toString().isEmpty()) {
            DialogHelper.buildDialog(vgmFragment.hostActivity, "Notice", "Container No. cannot be blank.").show();
        } else if (!compoundButton.isChecked() && editTextField2.getText().toString().length() != 11) {
            DialogHelper.buildDialog(vgmFragment.hostActivity, "Notice", "The length of Container No. should be 11.").show();
        } else if (vgmFragment.containerSizeType.length() == 4 || vgmFragment.containerSizeType.length() == 0) {
            if (editTextField3.getText().toString().isEmpty()) {
                String str;
                String str2 = "Notice";
                // The message says Booking or PR to match the radio choice, using the same bkPRBK
                // test as the lookup listener.
                if (this.bkPrGroup.getCheckedRadioButtonId() == R.id.bkPRBK) {
                    str = "Booking No. cannot be blank.";
                } else {
                    str = "PR No. cannot be blank.";
                }
                DialogHelper.buildDialog(vgmFragment.hostActivity, str2, str).show();
            } else if (VgmFragment.lookupShortCountryName(vgmFragment, this.originCountryField.getText().toString()).isEmpty()) {
                DialogHelper.buildDialog(vgmFragment.hostActivity, "Notice", "Origin Loading Country cannot be blank.").show();
            } else if (this.shipperNameField.getText().toString().isEmpty()) {
                DialogHelper.buildDialog(vgmFragment.hostActivity, "Notice", "Shipper Name cannot be blank.").show();
            } else if (this.signatureField.getText().toString().isEmpty()) {
                DialogHelper.buildDialog(vgmFragment.hostActivity, "Notice", "Verification Signature cannot be blank.").show();
            } else if (editTextField.getText().toString().isEmpty()) {
                DialogHelper.buildDialog(vgmFragment.hostActivity, "Notice", "VGM cannot be blank.").show();
            } else {
                // The field has only been checked for emptiness, so text that is not a number
                // makes Double.parseDouble throw NumberFormatException, which shows a notice.
                double parseDouble;
                try {
                    parseDouble = Double.parseDouble(editTextField.getText().toString());
                } catch (NumberFormatException e) {
                    DialogHelper.buildDialog(vgmFragment.hostActivity, "Notice", "VGM should be a number.").show();
                    return;
                }
                // The accepted range is above 0 and below 100000. For example, 0 and -5 are
                // rejected, 99999.9 passes and 100000 is rejected.
                if (parseDouble <= 0.0d) {
                    DialogHelper.buildDialog(vgmFragment.hostActivity, "Notice", "VGM should not be equal to 0.").show();
                } else if (parseDouble >= 100000.0d) {
                    DialogHelper.buildDialog(vgmFragment.hostActivity, "Notice", "VGM should not be more than 5-digits integer.").show();
                } else {
                    // The tare comparison runs only when the toggleLabel text is not "1".
                    if (!this.toggleLabel.getText().equals("1")) {
                        // VGM is parsed again here; the same text already parsed without error
                        // above, so this cannot throw.
                        double parseDouble2 = Double.parseDouble(editTextField.getText().toString());
                        String obj = this.tareWeightField.getText().toString();
                        double tareWeight;
                        try {
                            // An empty tare is read as 0, and the comparison below is then
                            // skipped.
                            tareWeight = obj.isEmpty() ? 0.0d : Double.parseDouble(obj);
                        } catch (NumberFormatException e) {
                            DialogHelper.buildDialog(vgmFragment.hostActivity, "Notice", "Tare weight should be a number.").show();
                            return;
                        }
                        // Only a VGM strictly below tare is rejected: with tare 2000, a VGM of
                        // 1999 fails and a VGM of 2000 passes.
                        if (!obj.isEmpty() && parseDouble2 < tareWeight) {
                            DialogHelper.buildDialog(vgmFragment.hostActivity, "Notice", "VGM should not be less than and equal to tare weight.").show();
                            return;
                        }
                    }
                    if (this.clauseCheck.isChecked()) {
                        // Only the container number, unit and VGM are set on the check request;
                        // the other validated fields are not copied into it.
                        VgmPayloadCheck vgmPayloadCheck = new VgmPayloadCheck();
                        vgmPayloadCheck.ctnrNo = editTextField2.getText().toString();
                        vgmPayloadCheck.unit = vgmFragment.unitIndex == 0 ? "K" : "L";
                        vgmPayloadCheck.vgm = editTextField.getText().toString();
                        FragmentActivity hostActivity = vgmFragment.hostActivity;
                        CallbackHandler callbackHandler = new CallbackHandler(this, Looper.getMainLooper(), 9);
                        ApiRequestTask requestTask = new ApiRequestTask(hostActivity, callbackHandler, true);
                        RequestParams requestParams = new RequestParams();
                        requestParams.funcName = "VgmCheckPayload";
                        requestParams.method = 1;
                        requestParams.requestType = 16;
                        requestParams.url = GlobalParams.URL_VGM_CHECK_PAYLOAD;
                        requestParams.async = false;
                        requestParams.requestData = new JsonConverter().toJson(vgmPayloadCheck);
                        requestTask.execute(requestParams);
                    } else {
                        // An unticked clause box blocks sending even after every field check has
                        // passed.
                        DialogHelper.buildDialog(vgmFragment.hostActivity, "Notice", "You did not agree with the VGM Clause.").show();
                    }
                }
            }
        } else {
            DialogHelper.buildDialog(vgmFragment.hostActivity, "Notice", "Please choose container size type.").show();
        }
    }
}
