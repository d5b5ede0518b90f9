/*
 * Declares a source that can return its filtered list of media items.
 */
package com.belravel.nrl.live.media.paging;

import com.belravel.nrl.live.media.data.MediaItem;

import java.util.List;

public interface FilteredMediaDataSourceInterface {
    List<MediaItem> getFilteredItems();
}
