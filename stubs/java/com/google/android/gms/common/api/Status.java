/* Stand-in for Google Play services' Status (sign-in service, not rebuilt). */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public class Status implements Parcelable {

    /** RESULT_SUCCESS. */
    public static final Status a_4 = new Status(0, null);
    /** RESULT_INTERNAL_ERROR. */
    public static final Status c = new Status(8, null);

    public final int code;
    public final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** isSuccess(). */
    public boolean h() {
        return code <= 0;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + code + ", resolution=null, message=" + message + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the code and message are parcelled here; the library's Status also parcels a resolution
     * PendingIntent, which this stub does not have.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(code);
        out.writeString(message);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt(), in.readString());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
