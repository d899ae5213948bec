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
import com.google.android.material.badge.BadgeDrawable$SavedState;

import parcelutil.ParcelReader;

/**
 * Creator shared by several parcelable types; {@link #kind} selects the type.
 */
public final class SwitchParcelCreator implements Parcelable.Creator {
    /**
     * Selects which type both methods build. Values 0 to 19 map to fixed types, and any other
     * value, negative ones included, builds Status.
     */
    public final int kind;

    public SwitchParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Builds the type chosen by kind. These case numbers must stay in step with newArray, or
     * arrays and their elements would disagree in type.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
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
            // Plain Parcel values carry no tags, so the reads must follow the writer's order
            // exactly: j, k, l, m, n, o, p, r, t, u, v, w, then s last.
            case 15: {
                BadgeDrawable$SavedState state = new BadgeDrawable$SavedState();
                state.l = 255;
                state.m = -1;
                state.j = parcel.readInt();
                state.k = parcel.readInt();
                state.l = parcel.readInt();
                state.m = parcel.readInt();
                state.n = parcel.readInt();
                state.o = parcel.readString();
                state.p = parcel.readInt();
                state.r = parcel.readInt();
                state.t = parcel.readInt();
                state.u = parcel.readInt();
                state.v = parcel.readInt();
                state.w = parcel.readInt();
                // s is stored as an int, and any nonzero value reads as true.
                state.s = parcel.readInt() != 0;
                return state;
            }
            case 16: {
                // Tagged form: readHeader gives this object's end position, and fields follow in
                // any order until that end. A field that never appears keeps its default below,
                // and a repeated id keeps the last value read.
                int end = ParcelReader.readHeader(parcel);
                int versionCode = 0;
                int sdkStatus = 0;
                PendingIntent dataBuy = null;
                String sign = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();

                    // the field id is the low 16 bits of the header
                    switch (header & '\uffff') {
                        case 1:
                            versionCode = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            sdkStatus = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            dataBuy = (PendingIntent)ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 4:
                            sign = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            // Ids not handled here are skipped, so the loop can continue on to
                            // end.
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }

                // Checks the position against end before the result is built.
                ParcelReader.ensureAtEnd(parcel, end);
                return new ConnectionResult(versionCode, sdkStatus, dataBuy, sign);
            }
            case 17: {
                int end = ParcelReader.readHeader(parcel);
                String url = null;
                int inAppPurchaseState = 0;
                // Stays -1 when field 3 is absent.
                long localTimeMillis = -1L;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();

                    switch (header & '\uffff') {
                        case 1:
                            url = ParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            inAppPurchaseState = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            localTimeMillis = ParcelReader.readLong(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }

                ParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes field 2, then field 3, then field 1, not the id order.
                return new Feature(inAppPurchaseState, localTimeMillis, url);
            }
            case 18: {
                int end = ParcelReader.readHeader(parcel);
                boolean isPurchased = false;
                String query = null;
                IBinder stringList = null;
                boolean nextString = false;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();

                    switch (header & '\uffff') {
                        case 1:
                            query = ParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            // The binder is read inline. A size of 0 marks a null binder and reads
                            // nothing.
                            int size = ParcelReader.readSize(parcel, header);
                            int position = parcel.dataPosition();
                            if (size != 0) {
                                stringList = parcel.readStrongBinder();
                                // Jumps to start plus size, so the next header is read at the
                                // declared field boundary whatever readStrongBinder consumed.
                                parcel.setDataPosition(position + size);
                            } else {
                                stringList = null;
                            }
                            break;
                        case 3:
                            isPurchased = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            nextString = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }

                ParcelReader.ensureAtEnd(parcel, end);
                return new zzk(query, stringList, isPurchased, nextString);
            }
            case 19: {
                int end = ParcelReader.readHeader(parcel);
                int targetNetType = 0;
                String url = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (header & '\uffff') {
                        case 1:
                            targetNetType = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            url = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }

                ParcelReader.ensureAtEnd(parcel, end);
                // The arguments are field 2 then field 1, the reverse of the id order.
                return new Scope(url, targetNetType);
            }
            // Also reached by every kind outside 0 to 19.
            default: {
                int end = ParcelReader.readHeader(parcel);
                int nameResId = 0;
                String url = null;
                PendingIntent intent = null;
                int id = 0;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();

                    switch (header & '\uffff') {
                        case 1:
                            id = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            url = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            intent = (PendingIntent)ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        // Field 1000 feeds the first constructor argument and field 1 the second.
                        case 1000:
                            nameResId = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }

                ParcelReader.ensureAtEnd(parcel, end);
                return new Status(nameResId, id, intent, url);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Must use the same case numbers as createFromParcel. Kinds that match no case also give
        // Status arrays.
        switch (kind){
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
            case 15:
                return new BadgeDrawable$SavedState[size];
            case 16:
                return new ConnectionResult[size];
            case 17:
                return new Feature[size];
            case 18:
                return new zzk[size];
            case 19:
                return new Scope[size];
            default:
                return new Status[size];
        }
    }
}
