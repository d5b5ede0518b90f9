/*
 * Empty abstract class that only ties subclasses to StatListingMapper.
 */
package app.model;

public abstract class ValueBase implements StatListingMapper {
}
