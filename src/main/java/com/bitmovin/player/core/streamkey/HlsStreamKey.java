/*
 * An HLS stream key whose period index is always 0. When written, only group, stream and variant
 * ints follow the version int and the hls tag, and the parser reads them back in that order.
 */
package com.bitmovin.player.core.streamkey;

import com.bitmovin.player.core.offline.TrackStateType;

import i4.b1_2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HlsStreamKey extends b1_2 implements TrackStateType<b1_2> {
  private final int variantIndex;

  public HlsStreamKey(int groupIndex, int optionIndex, int variantIndex) {
    super(0, groupIndex, optionIndex);
    this.variantIndex = variantIndex;
  }

  public static TrackStateType.KeyParser parser =
      new TrackStateType.KeyParser("hls", 1) {
        @Override
        public TrackStateType parse(DataInputStream inputStream, int version) throws IOException {
          int groupIndex = inputStream.readInt();
          int trackIndex = inputStream.readInt();
          // Variant index is only present from version 1 of the HLS key format:
          int variantIndex = version > 0 ? inputStream.readInt() : -1;
          // Version 0 data has two ints and yields variantIndex -1. writeTo always writes version
          // 1 with all three ints, so the variant index it writes is read back.
          return new HlsStreamKey(groupIndex, trackIndex, variantIndex);
        }
      };

  @Override
  public void writeTo(DataOutputStream outputStream) throws IOException {
    outputStream.writeInt(1); // Version of stream key format
    outputStream.writeUTF("hls");
    outputStream.writeInt(groupIndex);
    outputStream.writeInt(streamIndex);
    outputStream.writeInt(variantIndex);
  }
}
