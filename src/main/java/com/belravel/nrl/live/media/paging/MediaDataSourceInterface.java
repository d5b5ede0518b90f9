/*
 * Declares what media row sources expose: video and article next-item lists, and the mapping from
 * raw row indices to ad numbers.
 */
package com.belravel.nrl.live.media.paging;

import com.belravel.nrl.live.media.news.NextArticleItem;

import java.util.List;

public interface MediaDataSourceInterface {
    List<NextArticleItem> getVideoList(String id);
    List<NextArticleItem> getMediaList(String id);
    int convertRawIndexToAdNumber(int index);
}
