/*
 * Receives an uploaded image link, which is empty when the response carried none.
 */
package app.imgur.callback;

public interface LoadListener {
    void onLoaded(String link);
}
