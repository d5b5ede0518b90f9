/*
 * Immutable wrapper holding one LeaderboardStatsCategoryMapper as the pending request, set at
 * construction.
 */
package login;

public final class ResultHolder {
    public final LeaderboardStatsCategoryMapper pendingRequest;

    public ResultHolder(LeaderboardStatsCategoryMapper leaderboardStatsCategoryMapper) {
        this.pendingRequest = leaderboardStatsCategoryMapper;
    }
}
