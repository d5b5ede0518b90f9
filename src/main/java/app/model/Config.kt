/*
 * Holds app-wide settings as one immutable value: force-update text, minimum versions per
 * platform, a Links2 bundle of four links, a membership flag, a code string, and loosely typed
 * maps and lists for sponsors, competitions, logos, topics and navigation. Equality, hashing and
 * the text form are written by hand over all eleven properties in declaration order. As a result,
 * two instances built from the same data compare equal and hash alike.
 */
package app.model

public class Config(
    val forceUpdateMessage: String,
    val androidMinVersion: Int,
    val iosMinVersion: String,
    val links: Links2,
    val membershipConnect: Boolean,
    val velmenixCode: String,
    val sponsors: Map<*, *>,
    val competitions: List<*>,
    val logos: Map<*, *>,
    val topics: List<*>,
    val navigation: Map<*, *>
) {
    /**
     * Compares field by field and returns false at the first mismatch. The untyped maps and lists
     * compare by content under the List and Map equals contracts, and links defers to
     * Links2.equals.
     */
    override fun equals(other0: Any?): Boolean {
        when {
            this === other0 -> return true
        }
        when {
            other0 !is Config -> return false
        }
        val other1: Config = other0 as Config
        when {
            this.forceUpdateMessage != other1.forceUpdateMessage -> return false
        }
        when {
            this.androidMinVersion != other1.androidMinVersion -> return false
        }
        when {
            this.iosMinVersion != other1.iosMinVersion -> return false
        }
        when {
            this.links != other1.links -> return false
        }
        when {
            this.membershipConnect != other1.membershipConnect -> return false
        }
        when {
            this.velmenixCode != other1.velmenixCode -> return false
        }
        when {
            this.sponsors != other1.sponsors -> return false
        }
        when {
            this.competitions != other1.competitions -> return false
        }
        when {
            this.logos != other1.logos -> return false
        }
        when {
            this.topics != other1.topics -> return false
        }
        when {
            this.navigation != other1.navigation -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds each field's hash as h = h * 31 + next, in the same order that equals checks them.
        // androidMinVersion is added as its raw Int, and Int overflow simply wraps.
        return this.forceUpdateMessage.hashCode().times(31).plus(this.androidMinVersion).times(31).plus(this.iosMinVersion.hashCode()).times(31).plus(this.links.hashCode()).times(31).plus(this.membershipConnect.hashCode()).times(31).plus(this.velmenixCode.hashCode()).times(31).plus(this.sponsors.hashCode()).times(31).plus(this.competitions.hashCode()).times(31).plus(this.logos.hashCode()).times(31).plus(this.topics.hashCode()).times(31).plus(this.navigation.hashCode())
    }

    override fun toString(): String {
        return "ConfigEntity(forceUpdateMessage=" + this.forceUpdateMessage + ", androidMinVersion=" + this.androidMinVersion + ", iosMinVersion=" + this.iosMinVersion + ", links=" + this.links + ", membershipConnect=" + this.membershipConnect + ", velmenixCode=" + this.velmenixCode + ", sponsors=" + this.sponsors + ", competitions=" + this.competitions + ", logos=" + this.logos + ", topics=" + this.topics + ", navigation=" + this.navigation + ")"
    }
}
