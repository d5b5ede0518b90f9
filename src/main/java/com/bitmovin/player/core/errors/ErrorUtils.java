/*
 * Static helpers that sort throwables by walking their cause chains. hasCauseMatching and
 * getRootCause walk the chain in the same way, and the no-space checks build on them.
 */
package com.bitmovin.player.core.errors;

import android.system.ErrnoException;
import android.system.OsConstants;

import java.net.ConnectException;
import java.net.UnknownHostException;

public final class ErrorUtils {

    public interface Predicate<T> {
        boolean test(T value);
    }

    /**
     * Tests the throwable and then each cause in turn, returning true at the first match. It
     * returns false when the chain ends or loops back to the starting throwable.
     */
    public static boolean hasCauseMatching(Throwable throwable, Predicate<? super Throwable> predicate) {
        Throwable root = throwable;
        while (!predicate.test(root)) {
            if (root.getCause() == null) {
                return false;
            }

            //noinspection ObjectEquality
            if ((root = root.getCause()) == throwable) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return the deepest cause of the given exception.
     */
    public static Throwable getRootCause(Throwable t) {
        Throwable root = t;
        while (root.getCause() != null) {
            //noinspection ObjectEquality
            if ((root = root.getCause()) == t) {
                break;
            }
        }
        return root;
    }

    /**
     * Matches any IOException in the chain whose message contains ENOSPC, so an IOException with
     * message "write: ENOSPC" wrapped inside a RuntimeException yields true.
     */
    public static boolean isNoSpaceCause(Throwable err) {
        return hasCauseMatching(err, cause ->
                cause instanceof java.io.IOException
                && cause.getMessage() != null
                && cause.getMessage().contains("ENOSPC"));
    }

    /**
     * Checks if given throwable/error is a NO_SPACE error (ENOSPC).
     */
    public static boolean isNoSpaceError(Throwable err) {
        if (err == null) {
            return false;
        }

        Throwable root = getRootCause(err);
        if (root instanceof ErrnoException) {
            return ((ErrnoException) root).errno == OsConstants.ENOSPC;
        }
        // Reached only when the root is not an ErrnoException. The text check reads the outermost
        // throwable's message, not the root's.
        return err.getMessage() != null && err.getMessage().contains("ENOSPC");
    }

    private static boolean isNetworkUnreachable(Throwable err) {
        return err instanceof UnknownHostException
               || err instanceof ConnectException;
    }

    /**
     * Checks only the throwable itself, so an UnknownHostException that appears only as a cause
     * returns false.
     */
    public static boolean isConnectionFailure(Throwable err) {
        return isNetworkUnreachable(err);
    }

}
