package app.ui;

import W1.h_2;

/**
 * a() does nothing. Use it where a callback is required but no work is needed.
 */
public final class NoOpCallback implements h_2 {
    public NoOpCallback(){

    }

    @Override
    public final void a() {
    }
}
