/*
 * Declares an annotation type with no members and default class retention.
 */
package app.grand.ui;

public @interface BindingMarker {
}
