package app.ui.list;

import android.os.Message;

import app.dispatch.MessageDispatchHandler;
import tw.com.peldetra.yangming.Response.WelteNixSearchDO;

/**
 * Fills a container row of the footprint list (type 4) once its tracking reply arrives: the
 * current container status (the ctStatusInfo entry marked nowStatus "Y", else the first), its
 * place and its move date. Like the other row refreshes, it does nothing when the message carries
 * no object, the result code is not "1" or the row has since sent a newer request.
 */
public final class ServiceRunnable implements Runnable {
    public final MessageDispatchHandler handler;
    public final Message message;

    public ServiceRunnable(MessageDispatchHandler handler, Message message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public final void run() {
        Object obj = this.message.obj;
        if (obj != null) {
            WelteNixSearchDO result = (WelteNixSearchDO) obj;
            if (result.result.equals("1") && !result.data.ctStatusInfo.isEmpty()
                    && ((TrackingListAdapter) this.handler.target).isLatest(this.handler)) {
                WelteNixSearchDO.SubWelteNixSearchDO.CtStatusInfoDO current = result.data.ctStatusInfo.get(0);
                for (WelteNixSearchDO.SubWelteNixSearchDO.CtStatusInfoDO status : result.data.ctStatusInfo) {
                    if ("Y".equals(status.nowStatus)) {
                        current = status;
                        break;
                    }
                }
                TrackingDetailHolder holder = (TrackingDetailHolder) this.handler.payload;
                holder.subtitleView.setText(current.status);
                holder.statusView.setText(current.place);
                holder.dateView.setText(current.moveDate);
            }
        }
    }
}
