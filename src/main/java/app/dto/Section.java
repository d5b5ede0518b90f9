/*
 * Interface for objects that expose a title and a raw items list.
 */
package app.dto;

import java.util.List;

public interface Section {
    List getItems();

    String getTitle();
}
