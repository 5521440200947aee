/*
 * Single-method contract for objects that can be closed on request.
 */
package app.grand.ui;

public interface Dismissable {
    void close();
}
