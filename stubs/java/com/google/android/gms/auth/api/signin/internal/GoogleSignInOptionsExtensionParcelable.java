/* Stand-in for Google Sign-In's GoogleSignInOptionsExtensionParcelable. */
package com.google.android.gms.auth.api.signin.internal;

/**
 * This class is not Parcelable, unlike the SDK's.
 */
public class GoogleSignInOptionsExtensionParcelable {

    private final int type;

    public GoogleSignInOptionsExtensionParcelable(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
