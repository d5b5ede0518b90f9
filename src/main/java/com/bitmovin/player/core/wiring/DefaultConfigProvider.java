/*
 * Shared provider that returns a new, default-constructed ConfigHolder on each get() call, so
 * callers never share a holder through it.
 */
package com.bitmovin.player.core.wiring;

public final class DefaultConfigProvider implements bg.b_2 {

    public static DefaultConfigProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static ConfigHolder createDefault() {
        return new ConfigHolder();
    }

    @Override // jh.a
    public ConfigHolder get() {
        return createDefault();
    }

    /**
     * INSTANCE is created when this nested class is first initialized, which is the first
     * getInstance call.
     */
    public static final class InstanceHolder {
        private static final DefaultConfigProvider INSTANCE = new DefaultConfigProvider();

        public static DefaultConfigProvider getInstance() {
            return INSTANCE;
        }
    }
}
