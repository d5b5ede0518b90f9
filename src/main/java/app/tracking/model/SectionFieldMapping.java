/*
 * Mutable pair of a Section and an ImageMapper field. Equality compares both by reference
 * identity.
 */
package app.tracking.model;

public final class SectionFieldMapping {
    public Section section;
    public ImageMapper field;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SectionFieldMapping)) return false;

        SectionFieldMapping that = (SectionFieldMapping) o;

        if (section != that.section) return false;
        return field == that.field;
    }

    @Override
    public int hashCode() {
        // The section hash is taken directly and a null field adds 0. The result is 31 times the
        // section hash plus the field hash.
        int result = section.hashCode();
        result = 31 * result + (field != null ? field.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SectionFieldMapping(section=" + section + ", field=" + field + ")";
    }
}
