/* Stand-in for Fast Android Networking's ANError. */
package com.androidnetworking.error;

import okhttp3.Response;

public class ANError extends Exception {

    /** The body the server answered with, or what failed without an answer ("connectionError",
     * "parseError"). */
    private String errorBody;
    /** The HTTP status, 0 without an answer. */
    private int errorCode;
    /** The server's answer, null without one. */
    private Response response;

    public ANError(Throwable cause) {
        super(cause);
    }

    public ANError(Throwable cause, String detail) {
        super(cause);
        errorBody = detail;
    }

    public ANError(Response response, String body) {
        errorBody = body;
        errorCode = response.code();
        this.response = response;
    }

    public String getErrorBody() {
        return errorBody;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Response getResponse() {
        return response;
    }
}
