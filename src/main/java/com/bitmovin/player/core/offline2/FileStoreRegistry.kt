package com.bitmovin.player.core.offline2

import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

internal object FileStoreRegistry {
    private val stores = HashMap<File, SimpleCache>()

    @Synchronized
    fun getOrCreateStore(file: File): SimpleCache {
        // A new cache is only created for a folder that is not yet held in SimpleCache.h
        val isRegistered = synchronized(SimpleCache::class.java) {
            // Lookup and creation are keyed by the absolute path, so different spellings of one
            // folder map to one entry.
            SimpleCache.h.contains(file.absoluteFile)
        }
        if (!isRegistered) {
            // NoOpCacheEvictor means downloaded data is never evicted automatically.
            stores[file.absoluteFile] = SimpleCache(file, NoOpCacheEvictor())
        }
        return stores[file.absoluteFile]!!
    }
}
