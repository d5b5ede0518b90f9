/*
 * Downloads every image listed in a thumbnail track into the track file's directory, and writes a
 * copy of the track whose URIs point at those local images. download calls prepareTargets, which
 * parses the track and maps each distinct image URI to a numbered local path, skipping images
 * already on disk. It then writes the rewritten track and streams each remaining image through the
 * sink, reporting progress after each chunk. remove parses the track from the cache to find and
 * delete the same files, then drops the cached track. Counters are changed under the instance
 * lock, and cancel is checked between chunks.
 */
package com.bitmovin.player.core.download2;

import android.net.Uri;
import android.util.Pair;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.offline.Downloader;
import androidx.media3.exoplayer.offline.q_2;
import androidx.media3.exoplayer.offline.x_2;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import com.bitmovin.player.api.media.thumbnail.Thumbnail;
import com.bitmovin.player.core.internal.ThumbnailHelper;
import com.bitmovin.player.core.providers2.PlayerUtil;

import cache.CacheSourceFactory;
import cache.CachingDataSource;
import cache.MediaCache;
import cache.SimpleMediaCache;
import common.CacheKeyGenerator;
import logging.Logger;
import logging.LoggerFactory;
import app.ui3.AbstractEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ThumbnailDownloader implements Downloader {
   private static Logger logger = LoggerFactory.getLogger("d");
   protected final Uri uri;
   protected final File file;
   protected final CachingDataSource cache;
   protected final DataSource dataSource;
   protected final FileDataSink sink;
   private final File directory;
   /**
    * Path of "thn-" inside the track file's directory; registerFile appends a sequence number for
    * each image.
    */
   private final String filePrefix;
   private final AtomicBoolean cancelled;
   protected CacheKeyGenerator cacheKeyGenerator;
   /**
    * Stays -1 until prepareTargets parses the track, which makes computeProgress report -1.
    */
   private volatile int totalCount;
   private volatile int completedCount;
   /**
    * Bytes written during the current download, reset to 0 by prepareTargets.
    */
   private volatile long downloadedBytes;
   /**
    * Set by prepareTargets and read by download when it writes the rewritten track file.
    */
   private List<Thumbnail> thumbnails;

   // Percentage of completed thumbnails, or -1 while the counts are unknown.
   private final float computeProgress() {
      int total = this.totalCount;
      int completed = this.completedCount;
      if (total != -1 && completed != -1) {
         // Example: 3 of 12 images done gives 3 * 100 / 12 = 25.0; a track with no thumbnails
         // reports 100 instead of dividing by zero.
         return total != 0 ? (float)completed * 100.0F / (float)total : 100.0F;
      } else {
         return -1.0F;
      }
   }

   /**
    * Parses the track, resets all counters and returns source and target pairs only for images
    * whose local file is still missing.
    */
   public List<Pair<String, String>> prepareTargets() throws IOException {
      this.thumbnails = this.loadThumbnails(this.dataSource, this.uri);
      this.totalCount = this.thumbnails.size();
      this.completedCount = 0;
      this.downloadedBytes = 0L;
      Map<String, String> fileMap = this.buildFileMap(this.thumbnails);
      Iterator<Map.Entry<String, String>> iterator = fileMap.entrySet().iterator();

      // Files that already exist locally count as completed and are not downloaded again.
      while(iterator.hasNext()) {
         Map.Entry<String, String> entry = iterator.next();
         if ((new File(entry.getValue())).exists()) {
            // Uses the same lock download holds while it updates counters and reports progress.
            synchronized(this) {
               ++this.completedCount;
            }

            // Removes the image from this map only; thumbnails still holds every image, so the
            // rewritten track refers to all local paths.
            iterator.remove();
         }
      }

      // download reads each pair's first value as the remote URI and its second as the local path.
      return PlayerUtil.toPairList(fileMap);
   }

   public List<Thumbnail> loadThumbnails(DataSource source, Uri thumbnailUri) throws IOException {
      // The raw cast narrows the parser's result to a list of thumbnails.
      return (List)ParsingLoadable.load(source, new ThumbnailParser(), createDataSpec(thumbnailUri), 10004);
   }

   private List<Thumbnail> rewriteUris(List<Thumbnail> thumbnailList) {
      ArrayList result = new ArrayList<>();
      HashMap fileMap = new HashMap<>();

      for (Thumbnail thumbnail : thumbnailList) {
         this.registerFile(fileMap, thumbnail);
         result.add(ThumbnailHelper.generateThumbnailWithNewUri(thumbnail, Uri.parse("file://" + (String)fileMap.get(thumbnail.getUri().toString()))));
      }

      return result;
   }

   // Assigns each distinct thumbnail URI its own local file path.
   private void registerFile(Map<String, String> fileMap, Thumbnail thumbnail) {
      if (fileMap.containsKey(thumbnail.getUri().toString())) {
         return;
      }

      // The number is the map size at insertion: URIs a, b, a become prefix0, prefix1, and the
      // second a keeps prefix0 through the early return.
      String path = this.filePrefix + fileMap.size();
      fileMap.put(thumbnail.getUri().toString(), path);
   }

   private Map<String, String> buildFileMap(List<Thumbnail> thumbnailList) {
      HashMap<String, String> fileMap = new HashMap<>();

      for (Thumbnail thumbnail : thumbnailList) {
         this.registerFile(fileMap, thumbnail);
      }

      return fileMap;
   }

   private static void throwIfCancelled(AtomicBoolean cancelled) throws InterruptedException {
      // Thread.interrupted clears the interrupt flag, so an interrupt is consumed here and
      // surfaces as the thrown InterruptedException.
      if (Thread.interrupted() || cancelled != null && cancelled.get()) {
         throw new InterruptedException();
      }
   }

   private static DataSpec createDataSpec(Uri uri) {
      Map map = Collections.emptyMap();
      AbstractEncoder.requireNonNullWithMessage(uri, "The uri must be set.");
      // Reads from position 0 with length -1, that is, up to the end of the resource; remove
      // builds its cache key from this same spec.
      return new DataSpec(uri, 0L, 1, (byte[])null, map, 0L, -1L, (String)null, 1, null);
   }

   @Override
   public void cancel() {
      this.cancelled.set(true);
   }

   @Override
   public void download(x_2 progressListener) throws IOException, InterruptedException {
      // Must run first, because it fills thumbnails and the counters that computeProgress reads
      // below.
      List<Pair<String, String>> targets = this.prepareTargets();
      byte[] buffer = new byte[131072];
      // The parent directory and the file are created before the rewritten track is written into
      // the file.
      this.file.getParentFile().mkdirs();
      this.file.createNewFile();
      // The track is written before any image is fetched.
      ThumbnailWriter.write(new FileOutputStream(this.file, false), this.rewriteUris(this.thumbnails));

      for (int index = 0; index < targets.size(); index++) {
         // Cancellation or an interrupt is checked before each image and again after each chunk
         // that is read.
         throwIfCancelled(this.cancelled);

         try {
            DataSpec sourceSpec = new DataSpec(Uri.parse(targets.get(index).first));
            DataSpec targetSpec = new DataSpec(Uri.parse(targets.get(index).second));
            this.dataSource.open(sourceSpec);
            this.sink.open(targetSpec);

            while(true) {
               // Reads up to 131072 bytes (128 KiB) per call; -1 marks the end of the image.
               int read = this.dataSource.read(buffer, 0, 131072);
               if (read != -1) {
                  throwIfCancelled(this.cancelled);
                  this.sink.write(buffer, 0, read);
                  // Progress moves only per finished image: with 2 of 12 done, it stays at 16.7
                  // throughout the third image while the byte count grows.
                  synchronized(this) {
                     this.downloadedBytes += (long)read;
                     if (progressListener != null) {
                        long bytes = this.downloadedBytes;
                        float progress = this.computeProgress();
                        ((q_2)progressListener).b(-1L, progress, bytes);
                     }
                  }
               } else {
                  synchronized(this) {
                     // An image counts as complete only once its stream reaches the end.
                     ++this.completedCount;
                     if (progressListener != null) {
                        long bytes = this.downloadedBytes;
                        float progress = this.computeProgress();
                        ((q_2)progressListener).b(-1L, progress, bytes);
                     }
                  }
                  break;
               }
            }
         } finally {
            // Both are closed after every image, even when a read or a cancel check throws, so the
            // next image can open them again.
            this.sink.close();
            this.dataSource.close();
         }
      }

   }

   @Override
   public void remove() {
      try {
         // Local paths are rebuilt from the cached track using buildFileMap's numbering rule.
         Map<String, String> fileMap = this.buildFileMap(this.loadThumbnails(this.cache, this.uri));
         Iterator<Map.Entry<String, String>> iterator = fileMap.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            (new File(entry.getValue())).delete();
         }

         // The directory is deleted last; File.delete removes a directory only when it is empty.
         this.file.delete();
         this.file.getParentFile().delete();
      } catch (IOException e) {
         // The cached resource is removed below in any case.
      } finally {
         // Runs whether or not parsing failed, so the cached track entry is always removed.
         CachingDataSource cacheSource = this.cache;
         MediaCache mediaCache = cacheSource.cache;
         // The key comes from the same spec loadThumbnails used, so it names the cached track.
         String key = cacheSource.keyFactory.buildKey(createDataSpec(this.uri));
         // The cast requires the cache to be a SimpleMediaCache; any other type throws
         // ClassCastException.
         SimpleMediaCache simpleCache = (SimpleMediaCache)mediaCache;
         simpleCache.removeResource(key);
      }

   }

   /**
    * Images are stored next to the track file, in its parent directory.
    */
   public ThumbnailDownloader(Uri uri, File file, CacheSourceFactory cacheSourceFactory) {
      this.uri = uri;
      this.file = file;
      this.directory = file.getParentFile();
      this.filePrefix = new File(this.directory, "thn-").toString();
      // remove reads the track through cache, while prepareTargets and download read through
      // dataSource.
      this.cache = cacheSourceFactory.createCacheDataSource(null, 1, -1000);
      this.dataSource = cacheSourceFactory.createDataSource();
      this.sink = new FileDataSink();
      // completedCount keeps its default of 0, and cancelled starts as false.
      this.totalCount = -1;
      this.cancelled = new AtomicBoolean();
   }
}
