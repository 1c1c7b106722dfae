/*
 * Single-method listener interface whose onAdClosed takes no arguments and returns nothing.
 */
package ads;

public interface AdClosedListener {
    void onAdClosed();
}
