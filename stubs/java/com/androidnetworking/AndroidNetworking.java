/* Stand-in for Fast Android Networking's AndroidNetworking: its set-up. */
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.interfaces.Parser;
import com.androidnetworking.internal.InternalNetworking;

import okhttp3.OkHttpClient;

public class AndroidNetworking {

    /** The parser factory (this stand-in parses JSON with org.json). */
    static Parser.Factory parserFactory;

    public static void initialize(Context context, OkHttpClient okHttpClient) {
        InternalNetworking.sHttpClient = okHttpClient;
    }

    public static void setParserFactory(Parser.Factory parserFactory) {
        AndroidNetworking.parserFactory = parserFactory;
    }
}
