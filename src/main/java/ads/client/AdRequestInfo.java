/*
 * Safe-parcel payload with two fields. CREATOR reads ids 1 and 2 in any order and skips unknown
 * ids, and writeToParcel passes the same ids, so a round trip restores both values. AdsClientTest
 * checks the round trip through AdEventParcel and the skipping of unknown ids.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.v_2;

/**
 * The request an ad event belongs to (AdEventParcel's payload): the ad unit id under field id 1
 * and the ad type code (1 banner, 2 interstitial, 3 search, 4 app open) under field id 2.
 */
public final class AdRequestInfo extends safeparcel.SafeParcelableBase {

    public static final Parcelable.Creator<AdRequestInfo> CREATOR = new Parcelable.Creator<AdRequestInfo>() {
        @Override
        public AdRequestInfo createFromParcel(Parcel parcel) {
            // validateObjectHeader returns the position where this object ends, and the loop reads
            // fields only up to there.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // Absent fields keep these defaults, so a parcel without id 1 yields a null adUnitId
            // and one without id 2 yields an adType of 0.
            String adUnitId = null;
            int adType = 0;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The cast to char keeps the low 16 bits of the header, which hold the field id,
                // so a header for id 2 matches case 2 whatever its upper bits hold. A repeated id
                // overwrites the earlier value.
                switch ((char) header) {
                    case 1:
                        adUnitId = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        adType = SafeParcelReader.readInt(parcel, header);
                        break;
                    default:
                        // Unknown ids, such as 98 and 99 in the test, are stepped over so that
                        // later fields still line up.
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            // Throws SafeParcelReader.ParseException when reading went past end; the test triggers
            // this with a parcel whose header declares a short object.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new AdRequestInfo(adUnitId, adType);
        }

        @Override
        public AdRequestInfo[] newArray(int size) {
            return new AdRequestInfo[size];
        }
    };
    public final String adUnitId;
    public final int adType;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = v_2.P(parcel, 20293);
        // Passes ids 1 and 2, the same ids CREATOR reads, so changing one side requires changing
        // the other.
        v_2.K(parcel, 1, this.adUnitId);
        v_2.H(parcel, 2, this.adType);
        v_2.S(parcel, headerStart);
    }

    public AdRequestInfo(String adUnitId, int adType) {
        this.adUnitId = adUnitId;
        this.adType = adType;
    }
}
