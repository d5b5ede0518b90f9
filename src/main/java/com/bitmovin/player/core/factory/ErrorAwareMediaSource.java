/*
 * Single-sample media period that sends load errors caused by lack of storage space to a fixed
 * x_2.l result instead of the parent's error handling, and reports an empty stream-key list.
 */
package com.bitmovin.player.core.factory;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.datasource.f_2;
import androidx.media3.exoplayer.source.SingleSampleMediaPeriod;
import androidx.media3.exoplayer.source.f0_2;
import androidx.media3.exoplayer.source.i1_2;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.t_2;
import androidx.media3.exoplayer.upstream.x_2;

import com.bitmovin.player.core.errors.ErrorUtils;

import common.Format;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class ErrorAwareMediaSource extends SingleSampleMediaPeriod {
   @Override
   public t_2 onLoadError(i1_2 loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
      // ErrorUtils.isNoSpaceCause decides the branch; every other error goes to the parent with
      // the same arguments.
      if (ErrorUtils.isNoSpaceCause(error)) {
         return x_2.l;
      } else {
         return super.onLoadError(loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount);
      }
   }

   /**
    * Every argument is passed to the parent constructor unchanged.
    */
   public ErrorAwareMediaSource(DataSpec dataSpec, f_2 dataSourceFactory, TransferListener transferListener, Format format, long durationUs, LoadErrorHandlingPolicy loadErrorHandlingPolicy, f0_2 eventDispatcher, boolean treatLoadErrorsAsEndOfStream) {
      super(dataSpec, dataSourceFactory, transferListener, format, durationUs, loadErrorHandlingPolicy, eventDispatcher, treatLoadErrorsAsEndOfStream);
   }

   /**
    * Returns an empty list whatever tracks are selected.
    */
   @Override
   public List getStreamKeys(List trackSelections) {
      return Collections.emptyList();
   }
}
