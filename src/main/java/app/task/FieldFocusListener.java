/*
 * Handles focus loss on the VGM form in one of two modes chosen by the constructor. Mode 0 sends a
 * container number to the server once it has changed and passes the root view and code 15 to the
 * dispatch handler. Mode 1 adds two weight fields and writes the total into a third. The field
 * previous is shared between the modes: it holds the last text sent in mode 0 and the second
 * weight field in mode 1, so each branch casts it to its own type.
 */
package app.task;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.ApiRequestTask;
import androidx.fragment.app.FragmentActivity;

import app.dispatch.MessageDispatchHandler;
import app.tracking2.RequestParams;
import com.optimus.edittextfield.EditTextField;

import json.JsonConverter;
import tw.com.peldetra.yangming.GlobalParams;
import tw.com.peldetra.yangming.Request.VgmContainerInfo;

public final class FieldFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final VgmFragment fragment;
    public final EditTextField field;
    public final View view;
    public Object previous;

    // Mode 0: looks up container info when the field loses focus
    public FieldFocusListener(VgmFragment fragment, EditTextField field, View view) {
        this.mode = 0;
        this.fragment = fragment;
        this.field = field;
        this.view = view;
        this.previous = "";
    }

    // Mode 1: recomputes the summed weight when a weight field loses focus
    public FieldFocusListener(VgmFragment fragment, EditTextField field, EditTextField otherField1, EditTextField otherField2) {
        // Here previous and view hold the second addend and the result field. VgmFragment passes
        // the tare, gross and VGM fields, so focus loss on either weight field sets VGM to tare
        // plus gross.
        this.mode = 1;
        this.fragment = fragment;
        this.field = field;
        this.previous = otherField1;
        this.view = otherField2;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        VgmFragment vgmFragment = this.fragment;
        View view2 = this.view;
        EditTextField editTextField = this.field;
        switch (this.mode) {
            case 0:
                // Fires only on losing focus, with non-empty text that differs from the last
                // container number sent.
                if (!hasFocus && !editTextField.getText().toString().isEmpty() && !((String) this.previous).equals(editTextField.getText().toString())) {
                    String obj = editTextField.getText().toString();
                    VgmContainerInfo vgmContainerInfo = new VgmContainerInfo();
                    vgmContainerInfo.ctnrNo = obj;
                    FragmentActivity hostActivity = vgmFragment.hostActivity;
                    MessageDispatchHandler dispatchHandler = new MessageDispatchHandler(vgmFragment, Looper.getMainLooper(), view2, 15);
                    ApiRequestTask requestTask = new ApiRequestTask(hostActivity, dispatchHandler, true);
                    RequestParams requestParams = new RequestParams();
                    requestParams.funcName = "VgmContainerInfo";
                    requestParams.method = 1;
                    requestParams.requestType = 14;
                    requestParams.url = GlobalParams.URL_VGM_CONTAINER_INFO;
                    requestParams.async = false;
                    requestParams.requestData = new JsonConverter().toJson(vgmContainerInfo);
                    requestTask.execute(requestParams);
                    // Recorded right after execute, so the same text will not start another lookup
                    // until the user edits it.
                    this.previous = editTextField.getText().toString();
                }
                return;
            default:
                // Any mode other than 0 lands here. The sum is recomputed on every focus loss,
                // even when neither field has changed.
                if (!hasFocus) {
                    EditTextField editTextField2 = (EditTextField) this.previous;
                    EditTextField resultField = (EditTextField) view2;
                    VgmFragment.sumWeights(editTextField, editTextField2, resultField);
                }
                return;
        }
    }
}
