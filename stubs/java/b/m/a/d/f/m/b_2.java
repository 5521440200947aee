/* Stand-in for Google Play services' ApiException, under the name the callers use. */
package b.m.a.d.f.m;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception {

    public final Status status;

    public b_2(Status status) {
        super(status.code + ": " + (status.message != null ? status.message : ""));
        this.status = status;
    }
}
