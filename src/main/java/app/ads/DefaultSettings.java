/*
 * Holds one shared key, built once at class load from a number and DeepLinkMapper.instance.
 */
package app.ads;

import a1.b_2;

import di.i0_2;

public abstract class DefaultSettings {
    public static final b_2 defaultKey = i0_2.O0(-1985589446, DeepLinkMapper.instance, false);
}
