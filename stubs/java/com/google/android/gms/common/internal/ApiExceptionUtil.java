/* Stand-in for Google Play services' ApiExceptionUtil. */
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class ApiExceptionUtil {

    public static ApiException fromStatus(Status status) {
        // This always gives a plain ApiException, while the library's fromStatus gives a
        // ResolvableApiException when the status has a resolution.
        return new ApiException(status);
    }
}
