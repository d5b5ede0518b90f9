/*
 * Contract for a step that maps a source value to a result, given extra arguments.
 */
package app.pipeline;

import ma.i_2;

import pa.e0_2;

public interface Transform {
    e0_2 apply(e0_2 source, i_2 args);
}
