/* Stand-in for Google Sign-In's GoogleSignInAccount (sign-in service, not rebuilt). */
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

public class GoogleSignInAccount implements Parcelable {

    /** The account's id. */
    public final String b;
    /** getIdToken(): null unless the options asked for one. */
    public final String c;
    /** The account's e-mail address. */
    public final String d;

    public GoogleSignInAccount(String id, String idToken, String email) {
        b = id;
        c = idToken;
        d = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(b);
        out.writeString(c);
        out.writeString(d);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString(), in.readString(), in.readString());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
