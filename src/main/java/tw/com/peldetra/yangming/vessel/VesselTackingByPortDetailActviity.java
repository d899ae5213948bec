/*
 * Shows one vessel's call at a port. onCreate reads the port and date range as string extras and a
 * VesselInfo under "object" from the launching intent, then copies each value into a text view of
 * the vessel_tracking_by_port_search_detail layout. The activity registers itself with
 * ActivityTracker on create and removes itself on destroy. The back and menu buttons work through
 * onTouch: every touch event swaps the button image, and lifting the finger either finishes the
 * activity or opens MenuActivity.
 */
package tw.com.peldetra.yangming.vessel;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.com.peldetra.yangming.NoticeActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.ViewHelper;
import tw.com.peldetra.yangming.model.VesselInfo;
import tw.com.peldetra.yangming.menu.MenuActivity;

public class VesselTackingByPortDetailActviity extends NoticeActivity implements
		View.OnTouchListener {

	private LinearLayout rootLayout;
	private ImageButton menuButton;
	private ImageButton backButton;
	private TextView portText;
	private TextView durationStartText;
	private TextView durationEndText;
	private TextView vesselNameText;
	private TextView comnVoyageText;
	private TextView voyageText;
	private TextView serviceText;
	private TextView arrivalDateText;
	private TextView arrivalStatusText;
	private TextView departureDateText;
	private TextView departureStatusText;
	private TextView terminalText;

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 選擇要連結的Layout
		setContentView(R.layout.vessel_tracking_by_port_search_detail);
		rootLayout = (LinearLayout) findViewById(R.id.mainLayout);
		ViewHelper.adjustLayout(rootLayout);

		ActivityTracker.addActivity(this);

		// The sender must put a VesselInfo under the key "object"; the cast fails at runtime if
		// another Serializable type is stored there.
		VesselInfo vinfo = (VesselInfo) getIntent().getExtras().getSerializable(
				"object");

		menuButton = (ImageButton) findViewById(R.id.menu_btn);
		menuButton.setOnTouchListener(this);

		backButton = (ImageButton) findViewById(R.id.backToMain);
		backButton.setOnTouchListener(this);

		portText = (TextView) findViewById(R.id.portValue);
		durationStartText = (TextView) findViewById(R.id.durationStrat);
		durationEndText = (TextView) findViewById(R.id.durationEnd);

		// These extra keys, including the spelling "durationStrat", must match the keys the
		// launching activity uses, or the text views are left empty.
		portText.setText(getIntent().getStringExtra("portValue"));
		durationStartText.setText(getIntent().getStringExtra("durationStrat"));
		durationEndText.setText(getIntent().getStringExtra("durationEnd"));

		vesselNameText = (TextView) findViewById(R.id.Vessel_Name_value);
		comnVoyageText = (TextView) findViewById(R.id.Comn_Voyage_value);
		voyageText = (TextView) findViewById(R.id.Voyage_value);
		serviceText = (TextView) findViewById(R.id.Service_value);
		arrivalDateText = (TextView) findViewById(R.id.Arrival_Date_value);
		arrivalStatusText = (TextView) findViewById(R.id.Arrival_Status_value);
		departureDateText = (TextView) findViewById(R.id.Departure_Date_value);
		departureStatusText = (TextView) findViewById(R.id.Departure_Status_value);
		terminalText = (TextView) findViewById(R.id.Terminal_value);

		// Each getter's value goes straight into its text view, so a null field shows as blank
		// text.
		vesselNameText.setText(vinfo.getVesselName());
		comnVoyageText.setText(vinfo.getComnVoyage());
		voyageText.setText(vinfo.getVoyage());
		serviceText.setText(vinfo.getService());
		arrivalDateText.setText(vinfo.getArrivalDate());
		arrivalStatusText.setText(vinfo.getArrivalStatus());
		departureDateText.setText(vinfo.getDepartureDate());
		departureStatusText.setText(vinfo.getDepartureStatus());
		terminalText.setText(vinfo.getTerminal());

	}

	@Override
	protected void onDestroy() {
		// Removing from ActivityTracker here balances the addActivity call in onCreate.
		ActivityTracker.removeActivity(this);
		super.onDestroy();
	}

	/**
	 * Returning true consumes every event on both buttons, so no click listener would fire.
	 * changeButtonImage sees each event, including down and move, while only ACTION_UP acts.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (v == backButton) {
			ViewHelper.changeButtonImage(this, backButton, event,
					R.drawable.nav_back_btn_touch,
					R.drawable.nav_back_btn_normal);

			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				finish();
				break;
			}
		} else if (v == menuButton) {
			ViewHelper.changeButtonImage(this, menuButton, event,
					R.drawable.nav_menu_btn_touch,
					R.drawable.nav_menu_btn_normal);

			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				// MenuActivity is started on top, and this activity stays on the back stack
				// beneath it.
				Intent intent = new Intent(this, MenuActivity.class);
				startActivity(intent);
				break;
			}
		}
		return true;
	}
}
