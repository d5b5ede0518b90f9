// Stand-in for the Conviva SDK com.conviva.api.player.IPlayerInterface (SDK not served by any registry).
package com.conviva.api.player;

public interface IPlayerInterface {
    void cleanup();
}
