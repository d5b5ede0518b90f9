package app.base.hilt;

import bg.d_2;

/**
 * Hands out a new instance on every get call.
 */
public final class ObjectProvider implements d_2 {
    @Override
    public final Object get() {
        return new yf.h_2();
    }
}
