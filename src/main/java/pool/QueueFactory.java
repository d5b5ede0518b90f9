/*
 * Builds a ViewTheme from a new EventQueue made with i, the given creator and one TokenCodec(12)
 * shared by every call.
 */
package pool;

import app.media.codec.TokenCodec;
import queue.EventQueue;
import theme.ViewTheme;

public abstract class QueueFactory {
    public static final TokenCodec defaultConfig = new TokenCodec(12);

    public static ViewTheme create(int i, Creator creator) {
        return new ViewTheme(new EventQueue(i), creator, defaultConfig);
    }
}
