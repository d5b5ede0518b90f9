/*
 * Writes bytes to a local file: open creates or truncates the file named by the spec's URI, write
 * passes bytes straight to it, and close releases the stream.
 */
package com.bitmovin.player.core.download2;

import androidx.media3.datasource.DataSink;
import androidx.media3.datasource.DataSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileDataSink implements DataSink {
   /**
    * Null until open runs, so write called before open throws NullPointerException.
    */
   private OutputStream outputStream;

   @Override
   public void close() throws IOException {
      // The null check makes close a no-op when open never ran, so it can sit in a finally block.
      OutputStream stream = this.outputStream;
      if (stream != null) {
         stream.close();
      }

   }

   // The data spec's URI is used as a plain file path.
   @Override
   public void open(DataSpec dataSpec) throws IOException {
      File file = new File(dataSpec.uri.toString());
      this.outputStream = new FileOutputStream(file);
   }

   @Override
   public void write(byte[] buffer, int offset, int length) throws IOException {
      this.outputStream.write(buffer, offset, length);
   }
}
