/*
 * Derives the on-disk layout of one offline content item. Everything sits in a folder named
 * contentID under rootFolder, with fixed names for the data, DRM, state and marker files, plus a
 * thumb subfolder.
 */
package com.bitmovin.player.core.offline

import com.bitmovin.player.offline.OfflineContent

import java.io.File

internal val OfflineContent.contentPath: String
    get() = File(rootFolder, contentID).path

internal val OfflineContent.dataFile: File
    get() = File(contentPath, "data")

internal val OfflineContent.drmFile: File
    get() = File(contentPath, ".drm")

internal val OfflineContent.stateFile: File
    get() = File(contentPath, "state")

/**
 * Example: contentID "abc" gives "abc-data" inside the "abc" folder.
 */
internal val OfflineContent.contentDataFile: File
    get() = File(contentPath, contentID + "-data")

internal val OfflineContent.thumbnailDir: File
    get() = File(contentPath, "thumb")

internal val OfflineContent.thumbnailVttFile: File
    get() = File(thumbnailDir, "thumb.vtt")

internal val OfflineContent.ctnFile: File
    get() = File(contentPath, ".ctn")

internal val OfflineContent.wctnFile: File
    get() = File(contentPath, ".wctn")
