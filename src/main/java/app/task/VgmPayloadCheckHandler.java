/*
 * Handles the reply to a VGM payload check. message.obj carries the parsed response, and
 * handler.owner is the VgmSubmitListener whose form fields supplied the values. When result is "1"
 * and resultStatus is "Y", the form is copied into a VgmSubmitData, bundled, and opened as a
 * VgmSubmitFragment under the owner's fragment. Every other reply ends in a notice dialog. Every
 * branch casts handler.owner to VgmSubmitListener.
 */
package app.task;

import android.os.Bundle;
import android.os.Message;

import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.VgmSubmitData;
import tw.com.peldetra.yangming.Response.VgmPayloadCheckDO;

import dialog.DialogHelper;

import session.AssetReader;

public final class VgmPayloadCheckHandler implements Runnable {

    public final androidx.appcompat.app.CallbackHandler handler;
    public final Message message;

    public VgmPayloadCheckHandler(androidx.appcompat.app.CallbackHandler handler, Message message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public final void run() {
        // A null obj skips all parsing and goes to the generic h_exception_null notice at the end.
        if (this.message.obj != null) {
            VgmPayloadCheckDO vpcdo = (VgmPayloadCheckDO) this.message.obj;
            // Only result "1" goes on to check resultStatus; any other result shows the response's
            // errorMessage.
            if (vpcdo.result.equals("1")) {
                // If result is "1" but resultStatus is anything other than "Y", resultDesc is
                // shown and nothing is submitted.
                if (vpcdo.data.resultStatus.equals("Y")) {
                    VgmSubmitData vgmSubmitData = new VgmSubmitData();
                    vgmSubmitData.token = AssetReader.token;
                    // The value is "BK" only when the bkPRBK button is checked. Otherwise it is
                    // "PR", including when nothing is checked and getCheckedRadioButtonId returns
                    // -1.
                    vgmSubmitData.bkprType = ((VgmSubmitListener) this.handler.owner).bkPrGroup.getCheckedRadioButtonId() == R.id.bkPRBK ? "BK" : "PR";
                    vgmSubmitData.bkprNo = ((VgmSubmitListener) this.handler.owner).bookingNoField.getText().toString();
                    vgmSubmitData.ctnrNo = ((VgmSubmitListener) this.handler.owner).containerNoField.getText().toString();
                    vgmSubmitData.sizeType = ((VgmSubmitListener) this.handler.owner).fragment.containerSizeType;
                    vgmSubmitData.soc = ((VgmSubmitListener) this.handler.owner).fragment.dangerousFlag;
                    vgmSubmitData.country = VgmFragment.lookupShortCountryName(((VgmSubmitListener) this.handler.owner).fragment, ((VgmSubmitListener) this.handler.owner).originCountryField.getText().toString());
                    vgmSubmitData.shipperName = ((VgmSubmitListener) this.handler.owner).shipperNameField.getText().toString();
                    vgmSubmitData.shipperAddr = ((VgmSubmitListener) this.handler.owner).netWeightField.getText().toString();
                    vgmSubmitData.vgm = ((VgmSubmitListener) this.handler.owner).vgmField.getText().toString();
                    vgmSubmitData.tareWT = ((VgmSubmitListener) this.handler.owner).tareWeightField.getText().toString();
                    vgmSubmitData.cargoWT = ((VgmSubmitListener) this.handler.owner).grossWeightField.getText().toString();
                    // unitIndex 0 gives "K" and any other index gives "L". VgmSubmitFragment shows
                    // "K" as KGS and anything else as LBS.
                    vgmSubmitData.unit = ((VgmSubmitListener) this.handler.owner).fragment.unitIndex == 0 ? "K" : "L";
                    vgmSubmitData.verifyDate = ((VgmSubmitListener) this.handler.owner).weightUnitLabel.getText().toString();
                    vgmSubmitData.verifySign = ((VgmSubmitListener) this.handler.owner).signatureField.getText().toString();
                    vgmSubmitData.method = ((VgmSubmitListener) this.handler.owner).fragment.emptyText;
                    // The agreed flag becomes AutoFillSizeType, which VgmSubmitFragment uses to
                    // hide the size type and SOC rows.
                    vgmSubmitData.AutoFillSizeType = ((VgmSubmitListener) this.handler.owner).fragment.agreed;
                    // FullCountry keeps the country text exactly as typed, while country holds
                    // what lookupShortCountryName returns for it.
                    vgmSubmitData.FullCountry = ((VgmSubmitListener) this.handler.owner).originCountryField.getText().toString();

                    Bundle bundle = new Bundle();
                    // This key must match the one VgmSubmitFragment.bindViews passes to
                    // getSerializable, or it reads null.
                    bundle.putSerializable("BUNDLE_VGM_SUBMIT_DATA", vgmSubmitData);
                    VgmSubmitFragment vgmSubmitFragment = new VgmSubmitFragment();
                    // Arguments are set before the fragment is handed to showChildFragment, so its
                    // bindViews finds the bundle.
                    vgmSubmitFragment.setArguments(bundle);
                    ((VgmSubmitListener) this.handler.owner).fragment.showChildFragment(vgmSubmitFragment);
                    return;
                }
                DialogHelper.createNoticeDialog(((VgmSubmitListener) this.handler.owner).fragment.hostActivity, "Notice", vpcdo.data.resultDesc).show();
            } else {
                DialogHelper.createNoticeDialog(((VgmSubmitListener) this.handler.owner).fragment.hostActivity, "Notice", vpcdo.errorMessage).show();
            }
        } else {
            // The owner's fragment serves both as the dialog host and as the source of the
            // h_exception_null string.
            DialogHelper.createNoticeDialog(((VgmSubmitListener) this.handler.owner).fragment.hostActivity, "Notice", ((VgmSubmitListener) this.handler.owner).fragment.getString(R.string.h_exception_null)).show();
        }
    }

}
