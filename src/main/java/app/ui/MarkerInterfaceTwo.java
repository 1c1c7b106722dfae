/*
 * Declares no members, so implementing it adds no methods.
 */
package app.ui;

public interface MarkerInterfaceTwo {}
