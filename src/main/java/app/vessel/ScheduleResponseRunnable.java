/*
 * Applies a vessel schedule response on the UI thread. A null message object shows a network error
 * dialog, and a result other than "1" shows the server's error message. On success it stores the
 * base voyage for later stage queries and fills the header labels. It then sets the previous and
 * forward buttons from the position indicator, wires the stage listeners, highlights the current
 * stage when the status is "Y", and fills the schedule list. When the handler carries a search
 * item, that item is saved to the recent list.
 */
package app.vessel;

import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import dialog.DialogHelper;
import app.tracking2.PreferencesStore;
import app.ui.list.VesselScheduleAdapter;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Response.VesselSearchScheduleDO;

public final class ScheduleResponseRunnable implements Runnable {

    public final Message message;
    public final VesselScheduleHandler handler;

    public ScheduleResponseRunnable(VesselScheduleHandler vesselScheduleHandler, Message message){

        this.handler=vesselScheduleHandler;
        this.message=message;
    }

    @Override
    public final void run() {
        final VesselTrackingFragment fragment = this.handler.fragment;
        // A null obj is read as a failed request and goes to the network error dialog at the end.
        if (this.message.obj != null) {
            final VesselSearchScheduleDO result = (VesselSearchScheduleDO) this.message.obj;

            // Only the exact string "1" counts as success.
            if (result.result.equals("1")) {

                // Stage listeners send this value as baseVoyage, so the next F, C or P click
                // queries relative to the voyage just shown.
                fragment.vesselNameText=result.data.baseVoyage;
                final View viewRoot = handler.rootView;
                TextView vesselNameTextView = viewRoot.findViewById(R.id.vessel_name);
                TextView serviceTextView = viewRoot.findViewById(R.id.service_code);
                TextView commonVoyageTextView = viewRoot.findViewById(R.id.common_voyage);
                TextView ymVoyageTextView = viewRoot.findViewById(R.id.ym_voyage);

                vesselNameTextView.setText(result.data.vesselName);
                serviceTextView.setText(result.data.serviceCode);
                commonVoyageTextView.setText(result.data.commonVoyage);
                ymVoyageTextView.setText(result.data.ymVoyage);

                final Button fButton = (Button) viewRoot.findViewById(R.id.f_stage_btn);
                final Button cButton = (Button) viewRoot.findViewById(R.id.c_stage_btn);
                final Button pButton = (Button) viewRoot.findViewById(R.id.p_stage_btn);
                final ImageButton forwardButton = (ImageButton) viewRoot.findViewById(R.id.fb);
                final ImageButton previousButton = (ImageButton) viewRoot.findViewById(R.id.pb);

                // Both buttons are re-enabled first, and the checks below then disable at most one
                // end each.
                forwardButton.setEnabled(true);
                previousButton.setEnabled(true);

                // "L" disables the previous button and dims it to alpha 0x64 (100 of 255). A null
                // or any other value leaves it fully enabled at 0xff.
                if (result.data.posInd != null && result.data.posInd.equals("L")) {
                    previousButton.setEnabled(false);
                    previousButton.setImageAlpha(0x64);
                } else {
                    previousButton.setEnabled(true);
                    previousButton.setImageAlpha(0xff);
                }
                // "E" does the same to the forward button, so a null posInd leaves both directions
                // enabled.
                if (result.data.posInd != null && result.data.posInd.equals("E")) {
                    forwardButton.setEnabled(false);
                    forwardButton.setImageAlpha(0x64);
                } else {
                    forwardButton.setEnabled(true);
                    forwardButton.setImageAlpha(0xff);
                }

                // New listeners replace the old ones on each response, so each holds the views of
                // the current root.
                previousButton.setOnClickListener(new FStageClickListener(fragment, viewRoot, fButton, cButton, pButton));
                forwardButton.setOnClickListener(new PStageClickListener(fragment, viewRoot, fButton, cButton, pButton));

                // Like posInd, a null currentStatus is treated as any other value. "Y" sets
                // tracked and highlights the middle C button; the next stage click reads tracked
                // to move the highlight.
                if ("Y".equals(result.data.currentStatus)) {
                    fragment.tracked=true;
                    fButton.setBackground(null);
                    fButton.setTextColor(Color.parseColor("#D2D2D2"));
                    cButton.setBackgroundResource(R.drawable.stage_selected_btn);
                    cButton.setTextColor(Color.parseColor("#6B6C6F"));
                    pButton.setBackground(null);
                    pButton.setTextColor(Color.parseColor("#D2D2D2"));
                }
                // The C listener is set after the status block on every success, whether or not
                // the highlight changed.
                cButton.setOnClickListener(new CStageClickListener(fragment, viewRoot, fButton, cButton, pButton));


                ListView listView = (ListView) viewRoot.findViewById(R.id.vessel_schedule_list);
                // Each response gets a new adapter holding the whole result, replacing any earlier
                // list contents.
                VesselScheduleAdapter vesselScheduleAdapter = new VesselScheduleAdapter();
                vesselScheduleAdapter.schedule = result;
                vesselScheduleAdapter.context = fragment.hostActivity;
                listView.setAdapter(vesselScheduleAdapter);

                // Only a search started from a name result carries an item; putUniqueEntry adds it
                // under VESSEL_RECENT.
                if (handler.searchItem!=null){
                    PreferencesStore.getInstance(fragment.hostActivity);
                    PreferencesStore.putUniqueEntry(handler.searchItem, "VESSEL_RECENT");
                }

            } else {
                DialogHelper.createDialog(fragment.hostActivity, "Notice", result.errorMessage).show();
            }
        } else {
            DialogHelper.createDialog(fragment.hostActivity, "Notice", fragment.getString(R.string.network_error)).show();
        }
    }
}
