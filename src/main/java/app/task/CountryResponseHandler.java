/*
 * Applies a booking/PR country reply to the country field. The message object is taken as a
 * VgmBrPrCountryDOResponse, and on a success code of "1" the returned country code is turned into
 * a full name through the fragment and written into the field.
 */
package app.task;

import android.os.Message;
import android.widget.AutoCompleteTextView;

import app.dispatch.MessageDispatchHandler;
import tw.com.peldetra.yangming.Response.VgmBrPrCountryDOResponse;

public final class CountryResponseHandler implements Runnable {
    public final MessageDispatchHandler target;
    public final Message message;

    public CountryResponseHandler(MessageDispatchHandler target, Message message) {
        this.target = target;
        this.message = message;
    }

    @Override
    public final void run() {
        VgmBrPrCountryDOResponse response = (VgmBrPrCountryDOResponse) this.message.obj;
        // Any other result code leaves the field as it is.
        if (response.result.equals("1")) {
            MessageDispatchHandler dispatchHandler = this.target;
            String countryName = ((VgmFragment) dispatchHandler.target).lookupFullCountryName(response.data.resultCntry);
            // An unknown or missing code yields an empty name, so the field is cleared rather than
            // keeping older text.
            if (countryName.isEmpty()) {
                ((AutoCompleteTextView) dispatchHandler.payload).setText("");
            } else {
                ((AutoCompleteTextView) dispatchHandler.payload).setText(countryName);
            }
        }
    }
}
