/*
 * Carries the reply of a booking query: an error message, the BookingInfo records and the
 * RouteInfo legs. Unlike BlResult it has no alternate keys, so Gson fills it only from
 * "errorMessage", "bookingInfoList" and "routeInfoList", and both lists are returned as stored,
 * not copied.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of a booking query.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class BookingResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String errorMessage;
    private ArrayList<BookingInfo> bookingInfoList;
    private ArrayList<RouteInfo> routeInfoList;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public ArrayList<BookingInfo> getBookingInfoList() {
        return bookingInfoList;
    }

    public void setBookingInfoList(ArrayList<BookingInfo> bookingInfoList) {
        this.bookingInfoList = bookingInfoList;
    }

    public ArrayList<RouteInfo> getRouteInfoList() {
        return routeInfoList;
    }

    public void setRouteInfoList(ArrayList<RouteInfo> routeInfoList) {
        this.routeInfoList = routeInfoList;
    }
}
