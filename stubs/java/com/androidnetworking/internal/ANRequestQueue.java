/* Stand-in for Fast Android Networking's ANRequestQueue: it runs each request on a background
 * thread. */
package com.androidnetworking.internal;

import com.androidnetworking.common.ANRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ANRequestQueue {

    private static final ANRequestQueue instance = new ANRequestQueue();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ANRequestQueue getInstance() {
        return instance;
    }

    public void addRequest(ANRequest request) {
        executor.execute(request::perform);
    }
}
