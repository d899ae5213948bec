package app.ui.list;

import android.os.Message;

import app.dispatch.MessageDispatchHandler;
import filters.ConfigItemFilter;
import streams.ListStream;
import tw.com.peldetra.yangming.Response.PortListItemDO;
import tw.com.peldetra.yangming.Response.VesselSearchScheduleDO;

/**
 * Fills a vessel schedule row once the schedule response arrives. It does nothing when the message
 * carries no object, the result code is not exactly "1" or the row has since sent a newer request.
 */
public final class VesselScheduleUpdater implements Runnable {
    public final Message message;
    public final MessageDispatchHandler holder;

    public VesselScheduleUpdater(MessageDispatchHandler holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void run() {
        Object obj = this.message.obj;
        if (obj != null) {
            VesselSearchScheduleDO scheduleData = (VesselSearchScheduleDO)obj;
            if (scheduleData.result.equals("1") && ((TrackingListAdapter) this.holder.target).isLatest(this.holder)) {
                // Takes the first port the filter accepts. findFirst yields a null value when none
                // matches, which is handled below.
                PortListItemDO vesselSchedule = (PortListItemDO)ListStream.of(scheduleData.data.portList).filter(new ConfigItemFilter(20)).findFirst().value;
                // Fall back to the first port when no port matches
                if (vesselSchedule == null) {
                    // portList must hold at least one entry, or get(0) throws.
                    vesselSchedule = scheduleData.data.portList.get(0);
                }
                // The handler's payload must be the VesselScheduleHolder it was built with, or the
                // cast fails.
                VesselScheduleHolder holder = (VesselScheduleHolder) this.holder.payload;
                holder.nameView.setText(scheduleData.data.vesselName);
                holder.voyageView.setText(scheduleData.data.ymVoyage);
                holder.portView.setText(vesselSchedule.portName);
                // The suffix is appended with no space: eta "10:00" shows as "10:00(Estimated)".
                holder.etaView.setText(vesselSchedule.eta + "(Estimated)");
                holder.etdView.setText(vesselSchedule.etd + "(Estimated)");
            }
        }
    }
}
