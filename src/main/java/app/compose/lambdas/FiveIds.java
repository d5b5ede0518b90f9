/*
 * Holds five long ids, compares them pairwise and mixes them into one hash. equals hands each of
 * the five comparisons to ColorUtils.colorEquals. hashCode folds the values through
 * HashUtils.combineLong, passing 31 each time.
 */
package app.compose.lambdas;

import graphics.ColorUtils;
import hashing.HashUtils;

public final class FiveIds {

    public final long firstId;
    public final long secondId;
    public final long thirdId;
    public final long fourthId;
    public final long fifthId;

    public FiveIds(long firstId, long secondId, long thirdId, long fourthId, long fifthId) {
        this.firstId = firstId;
        this.secondId = secondId;
        this.thirdId = thirdId;
        this.fourthId = fourthId;
        this.fifthId = fifthId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !(o instanceof FiveIds)) {
            return false;
        }
        FiveIds other = (FiveIds) o;
        // All five pairs must pass, and the && chain stops at the first pair that fails, so later
        // ids are not compared.
        return ColorUtils.colorEquals(firstId, other.firstId)
            && ColorUtils.colorEquals(secondId, other.secondId)
            && ColorUtils.colorEquals(thirdId, other.thirdId)
            && ColorUtils.colorEquals(fourthId, other.fourthId)
            && ColorUtils.colorEquals(fifthId, other.fifthId);
    }

    @Override
    public int hashCode() {
        int seed = ColorUtils.initMarker;
        // The fold starts from the first id's hash times 31 and runs the middle three ids through
        // combineLong. It then adds the fifth id's hash with no further multiply. With firstId 1
        // the start value is 31.
        int current = Long.hashCode(firstId) * 31;
        current = HashUtils.combineLong(secondId, current, 31);
        current = HashUtils.combineLong(thirdId, current, 31);
        current = HashUtils.combineLong(fourthId, current, 31);
        return current + Long.hashCode(fifthId);
    }
}
