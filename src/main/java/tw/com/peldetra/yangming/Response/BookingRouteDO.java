/*
 * Models a booking-route response so it can pass between Android components in a Parcel. The outer
 * object carries whatever its base class writes, plus one SubBookingRoutingDO holding a list of
 * RouteDO entries, each of which holds a list of DetailDO legs. Writing recurses down that tree
 * and reading rebuilds it in the same order. Reading happens either through a Parcel constructor
 * or through readFromParcel on an existing instance, so each writer and its two readers must list
 * fields identically.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parcel.ResponseCreator;

public class BookingRouteDO extends ResponseBaseDO{
    /**
     * Payload written after the base class's fields; the no-argument constructor leaves it null.
     */
    public SubBookingRoutingDO data;

    public static class SubBookingRoutingDO implements Parcelable {
        public List<RouteDO> routeList;

        /**
         * Rebuilds the route list written by writeToParcel, using RouteDO.CREATOR for each entry;
         * a list written as null comes back as null rather than empty.
         */
        public SubBookingRoutingDO(Parcel in) {
            routeList = in.createTypedArrayList(RouteDO.CREATOR);
        }

        public SubBookingRoutingDO() {

        }

        /**
         * Parcel.readParcelable and the typed-list helpers find this field by reflection, so it
         * must stay public static final and be named CREATOR.
         */
        public static final Creator<SubBookingRoutingDO> CREATOR = new Creator<SubBookingRoutingDO>() {
            @Override
            public SubBookingRoutingDO createFromParcel(Parcel in) {
                return new SubBookingRoutingDO(in);
            }

            @Override
            public SubBookingRoutingDO[] newArray(int size) {
                return new SubBookingRoutingDO[size];
            }
        };

        /**
         * No file descriptors are written, so no content flags are reported; the other
         * describeContents methods here return 0 for the same reason.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(routeList);
        }
        /**
         * Same read as the Parcel constructor, used to refill an existing instance; it replaces
         * the list rather than appending to it.
         */
        public void readFromParcel(Parcel source){
            routeList = source.createTypedArrayList(RouteDO.CREATOR);
        }
    }

    /**
     * One leg of a route: sequence numbers, stage and transport mode, from/to place codes and
     * names, departure and arrival values with and without time, and vessel and voyage fields, all
     * kept as strings.
     */
    public static class DetailDO implements Parcelable{
        public String masterSeq;
        public String detailSeq;
        public String pathSeq;
        public String stageQlfr;
        public String transitMode;
        public String transMode;
        public String fromPlaceCode;
        public String toPlaceCode;
        public String etd;
        public String eta;
        public String fromPlaceName;
        public String toPlaceName;
        public String vessel;
        public String comnVoy;
        public String ymlVoy;
        public String etdWithTime;
        public String etaWithTime;
        public DetailDO(){}
        /**
         * Reads fields in writeToParcel's order, not in declaration order: transMode and the place
         * names come early, and transitMode comes after toPlaceName. A field added here must go at
         * the same position in writeToParcel and readFromParcel, or every later string shifts.
         */
        public DetailDO(Parcel in) {
            masterSeq = in.readString();
            detailSeq = in.readString();
            pathSeq = in.readString();
            stageQlfr = in.readString();
            transMode = in.readString();
            fromPlaceCode = in.readString();
            fromPlaceName = in.readString();
            toPlaceCode = in.readString();
            toPlaceName = in.readString();
            transitMode = in.readString();
            etd = in.readString();
            etdWithTime = in.readString();
            eta = in.readString();
            etaWithTime = in.readString();
            vessel = in.readString();
            comnVoy = in.readString();
            ymlVoy = in.readString();
        }

        public static final Creator<DetailDO> CREATOR = new Creator<DetailDO>() {
            @Override
            public DetailDO createFromParcel(Parcel in) {
                return new DetailDO(in);
            }

            @Override
            public DetailDO[] newArray(int size) {
                return new DetailDO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeString also records null, so absent values survive the round trip as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(masterSeq);
            dest.writeString(detailSeq);
            dest.writeString(pathSeq);
            dest.writeString(stageQlfr);
            dest.writeString(transMode);
            dest.writeString(fromPlaceCode);
            dest.writeString(fromPlaceName);
            dest.writeString(toPlaceCode);
            dest.writeString(toPlaceName);
            dest.writeString(transitMode);
            dest.writeString(etd);
            dest.writeString(etdWithTime);
            dest.writeString(eta);
            dest.writeString(etaWithTime);
            dest.writeString(vessel);
            dest.writeString(comnVoy);
            dest.writeString(ymlVoy);
        }
        /**
         * Must mirror the constructor's read order exactly; it overwrites every field of this
         * instance.
         */
        public void readFromParcel(Parcel source){
            masterSeq = source.readString();
            detailSeq = source.readString();
            pathSeq = source.readString();
            stageQlfr = source.readString();
            transMode = source.readString();
            fromPlaceCode = source.readString();
            fromPlaceName = source.readString();
            toPlaceCode = source.readString();
            toPlaceName = source.readString();
            transitMode = source.readString();
            etd = source.readString();
            etdWithTime = source.readString();
            eta = source.readString();
            etaWithTime = source.readString();
            vessel = source.readString();
            comnVoy = source.readString();
            ymlVoy = source.readString();
        }
    }

    /**
     * A route option with its service loop, port codes, vessel and voyage, departure and arrival
     * values, transit days, and its legs in detail.
     */
    public static class RouteDO implements Parcelable{
        public String serviceLoop;
        public String transitDays;
        public String vessel;
        public String comnVoy;
        public String ymlVoy;
        public String podCode;
        public String dportCode;
        public String lportCode;
        public String porCode;
        public String masterSeq;
        public String etdWithTime;
        public String etd;
        public String etaWithTime;
        public String eta;
        /**
         * Written last, after all the scalar strings, as a typed list of DetailDO; both readers
         * must also consume it last.
         */
        public List<DetailDO> detail;
        public RouteDO(){}

        /**
         * Reads the fourteen strings in write order, starting with masterSeq, then the nested legs
         * through DetailDO.CREATOR.
         */
        public RouteDO(Parcel in) {
            masterSeq = in.readString();
            serviceLoop = in.readString();
            porCode = in.readString();
            lportCode = in.readString();
            dportCode = in.readString();
            podCode = in.readString();
            vessel = in.readString();
            comnVoy = in.readString();
            ymlVoy = in.readString();
            etd = in.readString();
            etdWithTime = in.readString();
            eta = in.readString();
            etaWithTime = in.readString();
            transitDays = in.readString();
            detail = in.createTypedArrayList(DetailDO.CREATOR);
        }

        public static final Creator<RouteDO> CREATOR = new Creator<RouteDO>() {
            @Override
            public RouteDO createFromParcel(Parcel in) {
                return new RouteDO(in);
            }

            @Override
            public RouteDO[] newArray(int size) {
                return new RouteDO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeTypedList calls each DetailDO's writeToParcel in turn, so the leg layout becomes
         * part of this route's layout.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(masterSeq);
            dest.writeString(serviceLoop);
            dest.writeString(porCode);
            dest.writeString(lportCode);
            dest.writeString(dportCode);
            dest.writeString(podCode);
            dest.writeString(vessel);
            dest.writeString(comnVoy);
            dest.writeString(ymlVoy);
            dest.writeString(etd);
            dest.writeString(etdWithTime);
            dest.writeString(eta);
            dest.writeString(etaWithTime);
            dest.writeString(transitDays);
            dest.writeTypedList(detail);
        }
        /**
         * Refills this route in the constructor's order, replacing the detail list.
         */
        public void readFromParcel(Parcel source){
            masterSeq = source.readString();
            serviceLoop = source.readString();
            porCode = source.readString();
            lportCode = source.readString();
            dportCode = source.readString();
            podCode = source.readString();
            vessel = source.readString();
            comnVoy = source.readString();
            ymlVoy = source.readString();
            etd = source.readString();
            etdWithTime = source.readString();
            eta = source.readString();
            etaWithTime = source.readString();
            transitDays = source.readString();
            detail = source.createTypedArrayList(DetailDO.CREATOR);
        }
    }

    public BookingRouteDO() {
        
    }

    /**
     * Base-class fields are read before data because writeToParcel writes them first; swapping the
     * order would misread both.
     */
    public BookingRouteDO(Parcel in) {
        super(in);
        // readParcelable reads the class name that writeParcelable stored and needs this class
        // loader to resolve the nested class.
        data = in.readParcelable(SubBookingRoutingDO.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here, super first and then data, fixes the layout both readers depend on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }

    /**
     * Refills this instance in the same order as the Parcel constructor.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        data = source.readParcelable(SubBookingRoutingDO.class.getClassLoader());
    }

    /**
     * Creation is delegated to ResponseCreator with the argument 11; BookingTradeDO passes 12 to
     * the same constructor.
     */
    public static final Creator<BookingRouteDO> CREATOR = new ResponseCreator(11);
}
