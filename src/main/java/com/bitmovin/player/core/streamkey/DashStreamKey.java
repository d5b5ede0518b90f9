/*
 * A DASH stream key that adds a representation index. It serializes itself as a version int, the
 * tag dash, then period, group, stream and representation ints, and its parser reads those ints
 * back in that same order.
 */
package com.bitmovin.player.core.streamkey;

import com.bitmovin.player.core.offline.TrackStateType;

import i4.b1_2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DashStreamKey extends b1_2 implements TrackStateType<b1_2> {
  private final int representationIndex;

  public DashStreamKey(int periodIndex, int groupIndex, int optionIndex, int representationIndex) {
    super(periodIndex, groupIndex, optionIndex);
    this.representationIndex = representationIndex;
  }

  public static TrackStateType.KeyParser parser =
      new TrackStateType.KeyParser("dash", 1) {
        @Override
        public TrackStateType parse(DataInputStream inputStream, int version) throws IOException {
          int periodIndex = inputStream.readInt();
          int groupIndex = inputStream.readInt();
          int trackIndex = inputStream.readInt();
          // Representation index is only present from version 1 of the DASH key format:
          int representationIndex = version > 0 ? inputStream.readInt() : -1;
          // Version 0 data carries three ints and gets representationIndex -1. writeTo always
          // emits version 1 with four ints, so a key written by writeTo keeps its representation
          // index when read back.
          return new DashStreamKey(periodIndex, groupIndex, trackIndex, representationIndex);
        }
      };

  @Override
  public void writeTo(DataOutputStream outputStream) throws IOException {
    outputStream.writeInt(1); // Version of stream key format
    outputStream.writeUTF("dash");
    outputStream.writeInt(periodIndex);
    outputStream.writeInt(groupIndex);
    outputStream.writeInt(streamIndex);
    outputStream.writeInt(representationIndex);
  }
}
