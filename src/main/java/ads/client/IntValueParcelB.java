/*
 * Parcels one int under field id 2, the same layout IntValueParcel writes, but names
 * IntValueParcelBCreator as its CREATOR.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.v_2;

public final class IntValueParcelB extends safeparcel.SafeParcelableBase {

    public static final Parcelable.Creator<IntValueParcelB> CREATOR = new IntValueParcelBCreator();
    public final int value;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned value must reach the closing call, after all field writes.
        int headerStart = v_2.P(parcel, 20293);
        v_2.H(parcel, 2, this.value);
        v_2.S(parcel, headerStart);
    }

    public IntValueParcelB(int value) {
        this.value = value;
    }
}
