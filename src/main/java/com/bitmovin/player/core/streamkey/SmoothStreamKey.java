/*
 * A Smooth Streaming key with the period fixed at 0. It writes a version int, the smooth tag, then
 * group, stream and track ints, and the parser reads them back in that order.
 */
package com.bitmovin.player.core.streamkey;

import com.bitmovin.player.core.offline.TrackStateType;

import i4.b1_2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SmoothStreamKey extends b1_2 implements TrackStateType<b1_2> {
  private final int trackIndex;

  public SmoothStreamKey(int groupIndex, int optionIndex, int trackIndex) {
    super(0, groupIndex, optionIndex);
    this.trackIndex = trackIndex;
  }

  public static TrackStateType.KeyParser parser =
      new TrackStateType.KeyParser("smooth", 1) {
        @Override
        public TrackStateType parse(DataInputStream inputStream, int version) throws IOException {
          int groupIndex = inputStream.readInt();
          int trackIndex = inputStream.readInt();
          // Track index is only present from version 1 of the Smooth key format:
          int representationIndex = version > 0 ? inputStream.readInt() : -1;
          // The third int, held in a local named representationIndex, becomes the trackIndex
          // field. Version 0 data lacks that int, so the field gets -1.
          return new SmoothStreamKey(groupIndex, trackIndex, representationIndex);
        }
      };

  @Override
  public void writeTo(DataOutputStream outputStream) throws IOException {
    outputStream.writeInt(1); // Version of stream key format
    outputStream.writeUTF("smooth");
    outputStream.writeInt(groupIndex);
    outputStream.writeInt(streamIndex);
    outputStream.writeInt(trackIndex);
  }
}
