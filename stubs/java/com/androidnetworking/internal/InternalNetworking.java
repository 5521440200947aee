/* Stand-in for Fast Android Networking's InternalNetworking: the client every request runs on. */
package com.androidnetworking.internal;

import okhttp3.OkHttpClient;

public final class InternalNetworking {

    public static OkHttpClient sHttpClient = new OkHttpClient();
}
