/* Stand-in for PRDownloader's Error. */
package com.downloader;

public class Error {

    /** What the server answered with an error status, else null. */
    private final String serverErrorMessage;
    /** Why the connection failed, else null. */
    private final Exception connectionException;

    public Error(String serverErrorMessage, Exception connectionException) {
        this.serverErrorMessage = serverErrorMessage;
        this.connectionException = connectionException;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }

    public Exception getConnectionException() {
        return connectionException;
    }
}
