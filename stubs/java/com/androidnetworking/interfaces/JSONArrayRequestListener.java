/* Stand-in for Fast Android Networking's JSONArrayRequestListener. */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import org.json.JSONArray;

public interface JSONArrayRequestListener {

    void onError(ANError error);

    void onResponse(JSONArray response);
}
