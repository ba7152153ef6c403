/*
 * Rebuilds an IntValueParcel: it walks the fields up to the header's end, keeps the one with id 2,
 * skips any other, checks the end and wraps the value.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntValueParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays 0 if field 2 is absent; if it appears twice, the last one wins.
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char) header != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                value = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IntValueParcel(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntValueParcel[size];
    }
}
