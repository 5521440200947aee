/*
 * Single-method callback that runs an action taking no arguments and returning nothing.
 */
package app.dialog.endless;

public interface ActionCallback {
    void onAction();
}
