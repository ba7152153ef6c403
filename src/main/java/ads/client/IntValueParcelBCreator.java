/*
 * Rebuilds an IntValueParcelB from a safe parcel and keeps only field id 2; AdsClientTest checks
 * it against parcels that also hold ids 98 and 99.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads IntValueParcelB: its int under field id 2, other ids skipped.
 */
public final class IntValueParcelBCreator implements Parcelable.Creator<IntValueParcelB> {
    @Override
    public final IntValueParcelB createFromParcel(Parcel parcel) {
        // end marks where this object stops, and reading never continues past it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays 0 when no id 2 field is present; if id 2 appears twice, the later value wins.
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header, which the char cast keeps, are compared with 2.
            if ((char) header == 2) {
                value = SafeParcelReader.readInt(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws ParseException if the fields ran past end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IntValueParcelB(value);
    }

    @Override
    public final IntValueParcelB[] newArray(int size) {
        return new IntValueParcelB[size];
    }
}
