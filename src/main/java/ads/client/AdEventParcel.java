/*
 * Carries one ad event across a Parcel: its name, time, request info, an extras bundle and four
 * descriptive strings. writeToParcel tags each value with ids 1 to 8, and AdEventParcelCreator
 * reads them back by those ids and passes them to the constructor in that same order.
 */
package ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.v_2;

public final class AdEventParcel extends safeparcel.SafeParcelableBase {

    /**
     * Android looks up this public static CREATOR when unparceling, and it hands the work to
     * AdEventParcelCreator.
     */
    public static final Parcelable.Creator<AdEventParcel> CREATOR = new AdEventParcelCreator();
    public final Bundle extras;
    public final String action;
    public final String category;
    public final String detail;
    public final String eventName;
    /**
     * Not final (nor is payload), unlike the other fields, so it can change after construction.
     */
    public long eventTime;
    public final String label;
    public AdRequestInfo payload;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Every field write must stay between this call and the closing one that takes
        // headerStart; an id changed here but not in the creator's switch makes the reader skip
        // that field, leaving it null or 0.
        int headerStart = v_2.P(parcel, 20293);
        v_2.K(parcel, 1, this.eventName);
        v_2.I(parcel, 2, this.eventTime);
        v_2.J(parcel, 3, this.payload, flags);
        v_2.E(parcel, 4, this.extras);
        v_2.K(parcel, 5, this.category);
        v_2.K(parcel, 6, this.action);
        v_2.K(parcel, 7, this.label);
        v_2.K(parcel, 8, this.detail);
        v_2.S(parcel, headerStart);
    }

    public AdEventParcel(String eventName, long eventTime, AdRequestInfo payload, Bundle extras, String category, String action, String label, String detail) {
        this.eventName = eventName;
        this.eventTime = eventTime;
        this.payload = payload;
        this.extras = extras;
        this.category = category;
        this.action = action;
        this.label = label;
        this.detail = detail;
    }
}
