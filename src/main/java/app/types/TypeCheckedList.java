/*
 * ArrayList whose contains, indexOf, lastIndexOf and remove(Object) report not-found at once, as
 * false or -1, for any argument that is not a Threads, and search only for Threads values.
 */
package app.types;

import app.typing.Threads;

import java.util.ArrayList;

public final class TypeCheckedList extends ArrayList implements ConfigResponseCompanion {
    public boolean contains(Object obj) {
        // instanceof is false for null, so contains(null) returns false even if a null was added.
        if (!(obj instanceof Threads)) {
            return false;
        }
        return super.contains((Threads) obj);
    }

    public int indexOf(Object obj) {
        if (!(obj instanceof Threads)) {
            return -1;
        }
        return super.indexOf((Threads) obj);
    }

    public int lastIndexOf(Object obj) {
        if (!(obj instanceof Threads)) {
            return -1;
        }
        return super.lastIndexOf((Threads) obj);
    }

    public boolean remove(Object obj) {
        if (!(obj instanceof Threads)) {
            return false;
        }
        return super.remove((Threads) obj);
    }

    public TypeCheckedList(int i) {
        super(i);
    }
}
