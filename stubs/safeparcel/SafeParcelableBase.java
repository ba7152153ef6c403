// Stand-in for the Play services safe-parcelable base: a Parcelable that writes itself in the safe-parcel
// format (see com.google.android.gms.measurement.internal.v_2).
package safeparcel;

import android.os.Parcelable;

public abstract class SafeParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
