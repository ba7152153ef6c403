// Stand-in for the image cropper's CropImage: a_2 is the activity result, whose d is the Uri of
// the cropped picture.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class d_2 {
    public static class a_2 implements Parcelable {
        /**
         * Only the cropped Uri; the library's ActivityResult also carries original Uri, error,
         * crop rect and rotation.
         */
        public final Uri d;

        public a_2(Uri d) {
            this.d = d;
        }

        protected a_2(Parcel in) {
            d = Uri.CREATOR.createFromParcel(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Uri.writeToParcel(dest, d);
        }

        public static final Creator<a_2> CREATOR = new Creator<a_2>() {
            @Override
            public a_2 createFromParcel(Parcel in) {
                return new a_2(in);
            }

            @Override
            public a_2[] newArray(int size) {
                return new a_2[size];
            }
        };
    }
}
