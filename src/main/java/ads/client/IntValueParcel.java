/*
 * Parcels one int under field id 2, which IntValueParcelCreator reads back; CREATOR hands
 * unparceling to that class.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.v_2;

public final class IntValueParcel extends safeparcel.SafeParcelableBase {

    public static final Parcelable.Creator<IntValueParcel> CREATOR = new IntValueParcelCreator();
    public final int value;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The field write must stay between this call and the closing one that takes headerStart.
        int headerStart = v_2.P(parcel, 20293);
        v_2.H(parcel, 2, this.value);
        v_2.S(parcel, headerStart);
    }

    public IntValueParcel(int value) {
        this.value = value;
    }
}
