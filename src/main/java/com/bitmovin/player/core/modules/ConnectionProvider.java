/*
 * Provider that yields the ConnectionSettings of the LeaderboardStatsCategoryMapper given at
 * construction, asking the mapper again on each get() call.
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.player.core.connection.ConnectionSettings;

public final class ConnectionProvider implements bg.b_2 {
    private final LeaderboardStatsCategoryMapper source;

    public ConnectionProvider(LeaderboardStatsCategoryMapper leaderboardStatsCategoryMapper) {
        this.source = leaderboardStatsCategoryMapper;
    }

    public static ConnectionProvider create(LeaderboardStatsCategoryMapper leaderboardStatsCategoryMapper) {
        return new ConnectionProvider(leaderboardStatsCategoryMapper);
    }

    /**
     * Static, so the same lookup works without a provider instance; get() simply delegates here.
     */
    public static ConnectionSettings extractSettings(LeaderboardStatsCategoryMapper leaderboardStatsCategoryMapper) {
        return leaderboardStatsCategoryMapper.getSettings();
    }

    @Override // jh.a
    public ConnectionSettings get() {
        return extractSettings(this.source);
    }
}
