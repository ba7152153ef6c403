/*
 * Rebuilds an AdEventParcel from a Parcel written by its writeToParcel. The object header gives
 * the end position, then the loop reads one field header at a time, dispatches on its id and
 * stores the value in a local. Once the end is checked, the locals go to the constructor in
 * field-id order, and any field never seen stays null or 0.
 */
package ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdEventParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String detail = null;
        String label = null;
        String action = null;
        String category = null;
        Bundle extras = null;
        AdRequestInfo request = null;
        String eventName = null;
        long eventTime = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits as the field id, so a header of 0x00080003
            // selects case 3; if an id occurs twice, the later value overwrites the earlier.
            switch ((char) header) {
                case 1:
                    eventName = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    eventTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    request = SafeParcelReader.createParcelable(parcel, header, AdRequestInfo.CREATOR);
                    break;
                case 4:
                    extras = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 5:
                    category = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    action = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    label = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    detail = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their size instead of failing, so a writer that
                    // adds extra fields can still be read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails the read if the position did not land exactly on end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AdEventParcel(eventName, eventTime, request, extras, category, action, label, detail);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdEventParcel[size];
    }
}
