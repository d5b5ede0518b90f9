// Stand-in for the Conviva SDK com.conviva.api.player.IClientMeasureInterface (SDK not served by any registry).
package com.conviva.api.player;

public interface IClientMeasureInterface {
    long getPHT();

    int getBufferLength();

    double getSignalStrength();

    int getFrameRate();
}
