/*
 * Provides a singleton ConstantHolder and a shared TokenCodec constructed with the argument 11.
 * Both are created once, when the class initializes.
 */
package constants;

import app.media.codec.TokenCodec;

public final class ConstantHolder implements ConstantProvider {

    public static final ConstantHolder INSTANCE = new ConstantHolder();
    public static final TokenCodec DEFAULT_KEY = new TokenCodec(11);

}
