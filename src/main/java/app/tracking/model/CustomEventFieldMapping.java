/*
 * Mutable pair of a Section and a Quartile field. Equality compares both by reference identity.
 */
package app.tracking.model;

public final class CustomEventFieldMapping {
    public Section section;
    public Quartile field;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CustomEventFieldMapping)) return false;

        CustomEventFieldMapping that = (CustomEventFieldMapping) o;

        if (section != that.section) return false;
        return field == that.field;
    }

    @Override
    public int hashCode() {
        // A null section adds 0. The result is 31 times the section hash plus the field hash.
        int result = section != null ? section.hashCode() : 0;
        result = 31 * result + field.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "SectionCustomEventFieldMapping(section=" + section + ", field=" + field + ")";
    }
}
