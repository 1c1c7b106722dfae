/*
 * Empty marker interface with no members, so implementing it adds nothing.
 */
package app.ui;

public interface ActionMarker {
}
