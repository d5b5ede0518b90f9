/*
 * Wraps a single commentary string in a serializable holder.
 */
package com.belravel.nrl.live.team.data;

import java.io.Serializable;

public class Commentary implements Serializable {
    public String comment;

    public Commentary(String comment) {
        this.comment = comment;
    }
}
