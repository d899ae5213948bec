/*
 * Builds one of fifteen response types from a Parcel, or a typed array of one of them, choosing
 * the type by the int fixed at construction. Because kind is final, each instance serves exactly
 * one type for its whole life. Both methods switch on that same value, and each concrete type's
 * Parcel constructor does the field reading, so the order of reads is set there and not here.
 */
package tw.com.peldetra.yangming.Response;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.zzk;

/**
 * Creator shared by several parcelable types; {@link #kind} selects the type.
 */
public final class SwitchParcelCreator implements Parcelable.Creator {
    /**
     * Selects which type both methods build. Values 0 to 14 map to fixed types; any other value
     * is rejected.
     */
    public final int kind;

    /**
     * kind is stored as given with no range check, so an out-of-range value only fails later, when
     * either method is first called.
     */
    public SwitchParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each case hands the whole Parcel to the chosen constructor, which advances the read
        // position by whatever it reads; for example, kind 2 yields a ServiceSearchAreaDO.
        switch (kind){
            case 0:
                return new PressReleaseListDO(parcel);
            case 1:
                return new PtoPSearchResult(parcel);
            case 2:
                return new ServiceSearchAreaDO(parcel);
            case 3:
                return new ServiceSearchCountryDO(parcel);
            case 4:
                return new ServiceSearchDirectionDO(parcel);
            case 5:
                return new ServiceSearchMapInfoDO(parcel);
            case 6:
                return new TelexReleaseDO(parcel);
            case 7:
                return new VesselSearchNameDO(parcel);
            case 8:
                return new VesselSearchPortDO(parcel);
            case 9:
                return new VesselSearchPortScheduleDOResponse(parcel);
            case 10:
                return new VesselSearchScheduleDO(parcel);
            case 11:
                return new VgmBrPrCountryDOResponse(parcel);
            case 12:
                return new VgmContainerInfoDOResponse(parcel);
            case 13:
                return new VgmPayloadCheckDO(parcel);
            case 14:
                return new VgmSearchHistoryDO(parcel);
            // Any kind outside 0 to 14, such as -1 or 15, throws here instead of returning null.
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Must use the same case numbers as createFromParcel.
        switch (kind){
            // The array gets the exact element type, so kind 6 with size 3 returns a
            // TelexReleaseDO[3] whose slots all start as null.
            case 0:
                return new PressReleaseListDO[size];
            case 1:
                return new PtoPSearchResult[size];
            case 2:
                return new ServiceSearchAreaDO[size];
            case 3:
                return new ServiceSearchCountryDO[size];
            case 4:
                return new ServiceSearchDirectionDO[size];
            case 5:
                return new ServiceSearchMapInfoDO[size];
            case 6:
                return new TelexReleaseDO[size];
            case 7:
                return new VesselSearchNameDO[size];
            case 8:
                return new VesselSearchPortDO[size];
            case 9:
                return new VesselSearchPortScheduleDOResponse[size];
            case 10:
                return new VesselSearchScheduleDO[size];
            case 11:
                return new VgmBrPrCountryDOResponse[size];
            case 12:
                return new VgmContainerInfoDOResponse[size];
            case 13:
                return new VgmPayloadCheckDO[size];
            case 14:
                return new VgmSearchHistoryDO[size];
            // Fails the same way createFromParcel does for an unknown kind.
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
