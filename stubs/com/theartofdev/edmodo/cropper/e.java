// Stand-in for the image cropper's CropImageOptions: C and D are the aspect ratio (x and y), B
// fixes it; a() checks the values. Passed to CropImageActivity as a Parcelable.
package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;

public class e implements Parcelable {
    public int C = 1;
    public int D = 1;
    public boolean B;

    public e() {
    }

    protected e(Parcel in) {
        C = in.readInt();
        D = in.readInt();
        B = in.readInt() != 0;
    }

    public void a() {
        // Checks only the aspect ratio; the library's validation also rejects bad sizes, quality
        // and other options.
        if (C <= 0 || D <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(C);
        dest.writeInt(D);
        dest.writeInt(B ? 1 : 0);
    }

    public static final Creator<e> CREATOR = new Creator<e>() {
        @Override
        public e createFromParcel(Parcel in) {
            return new e(in);
        }

        @Override
        public e[] newArray(int size) {
            return new e[size];
        }
    };
}
