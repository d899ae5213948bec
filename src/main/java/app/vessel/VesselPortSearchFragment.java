/*
 * Lets the user pick a port and a date range before a port schedule search. initView starts the
 * port list request, which is dispatched with mode 13 to the main looper, and sets the default
 * range from today to seven days later. Other classes fill the public fields:
 * PortItemClickListener sets the port code and name, and the picker listener receives the fragment
 * with a from or to flag.
 */
package app.vessel;

import android.app.DatePickerDialog;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.ApiRequestTask;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.dispatch.MessageDispatchHandler;
import json.JsonConverter;
import http.HttpClient;
import app.search.DatePickerListener;
import app.tracking2.ApiRequests;
import app.tracking2.BaseFragment;
import app.tracking2.RequestParams;
import tw.com.peldetra.yangming.GlobalParams;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.VesselSearchPort;

public class VesselPortSearchFragment extends BaseFragment {

    /**
     * Both stay empty until a suggestion is chosen in PortItemClickListener.
     */
    public String portCode = "";
    public String portName = "";
    public Date fromDate;//起始時間
    public Date toDate;//結束時間
    /**
     * These text values use zero-padded yyyy/MM/dd, while the buttons show unpadded numbers. Month
     * 3 day 5 gives "03/05" here but "3/5" on the button.
     */
    public String fromDateText = "";
    public String toDateText = "";

    @Override
    public final View createContentView(final LayoutInflater inflater, final ViewGroup container) {

        View fragmentRootView = inflater.inflate(R.layout.fragment_vessel_port_search, container, false);
        ((MainActivity) this.hostActivity).setHeaderTitle("Vessel Tracking");
        return fragmentRootView;
    }

    @Override
    public final void loadData() {

    }

    @Override
    public final void initView(final View rootView) {

        VesselSearchPort vesselSearchPort = new VesselSearchPort();
        HttpClient httpClient = ApiRequests.httpClient;
        ApiRequestTask httpRequest = new ApiRequestTask(this.hostActivity, new MessageDispatchHandler(this, Looper.getMainLooper(),rootView, 13), true);
        RequestParams params = new RequestParams();
        params.funcName = "VesselSearchPortList";
        params.method = 1;
        params.requestType = 3;
        params.url = GlobalParams.URL_SEARCH_BY_VESSEL_PORT_LIST;
        // Unlike the schedule request, async is false here.
        params.async = false;
        params.requestData = new JsonConverter().toJson(vesselSearchPort);
        httpRequest.execute(params);


        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dformat=new SimpleDateFormat("yyyy/MM/dd");
        this.fromDate=calendar.getTime();
        this.fromDateText=dformat.format(calendar.getTime());


        Button fromDateButton=(Button)rootView.findViewById(R.id.from_date_btn);
        // The year goes through String.valueOf because MessageFormat would print a four-digit
        // number with a grouping separator. The month is shifted by 1 because Calendar months
        // start at 0.
        fromDateButton.setText(MessageFormat.format("{0}/{1}/{2}", String.valueOf(calendar.get(Calendar.YEAR)),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
        fromDateButton.setOnClickListener(new DatePickerClickListener(this, 0));

        // Calendar.add rolls the month and year over, so seven days after the last day of a month
        // lands in the next month.
        calendar.add(Calendar.DATE, 7);
        this.toDate=calendar.getTime();
        this.toDateText=dformat.format(calendar.getTime());



        Button toDateButton=(Button)rootView.findViewById(R.id.to_date_btn);
        toDateButton.setText(MessageFormat.format("{0}/{1}/{2}", String.valueOf(calendar.get(Calendar.YEAR)),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
        toDateButton.setOnClickListener(new DatePickerClickListener(this, 1));

    }

    /**
     * The dialog always opens at today's date, not at the date already chosen. isFrom tells the
     * listener which end of the range to update.
     */
    public static void showDatePicker(VesselPortSearchFragment fragment, View view, boolean isFrom) {
        Calendar myCalendar = Calendar.getInstance();
        DatePickerDialog dp = new DatePickerDialog(fragment.getContext(), new DatePickerListener(fragment, view, isFrom),
                myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));

        dp.show();
    }
}
