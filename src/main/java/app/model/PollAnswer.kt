/*
 * Describes one poll answer with its id, text, secondary text, image URL, an untyped theme map,
 * vote count, percentage, and flags for most-submitted and correct. Equality and hashing cover all
 * nine fields.
 */
package app.model

public class PollAnswer(
    val id: String,
    val text: String,
    val secondaryText: String,
    val imageUrl: String,
    val theme: Map<*, *>,
    val votes: Int,
    val percentage: Double,
    val isMostSubmitted: Boolean,
    val isCorrectAnswer: Boolean
) {
    override fun equals(other0: Any?): Boolean {
        when {
            this === other0 -> return true
        }
        when {
            other0 !is PollAnswer -> return false
        }
        val other1: PollAnswer = other0 as PollAnswer
        when {
            this.id != other1.id -> return false
        }
        when {
            this.text != other1.text -> return false
        }
        when {
            this.secondaryText != other1.secondaryText -> return false
        }
        when {
            this.imageUrl != other1.imageUrl -> return false
        }
        when {
            this.theme != other1.theme -> return false
        }
        when {
            this.votes != other1.votes -> return false
        }
        when {
            // percentage is compared with Double.compareTo rather than ==, so NaN equals NaN and
            // 0.0 differs from -0.0. This matches Double.hashCode, which keeps equal answers
            // hashing alike.
            this.percentage.compareTo(other1.percentage) != 0 -> return false
        }
        when {
            this.isMostSubmitted != other1.isMostSubmitted -> return false
        }
        when {
            this.isCorrectAnswer != other1.isCorrectAnswer -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        // votes enters the fold as its raw Int, while percentage uses Double.hashCode, the
        // bit-based value that the compareTo check in equals agrees with.
        return this.id.hashCode().times(31).plus(this.text.hashCode()).times(31).plus(this.secondaryText.hashCode()).times(31).plus(this.imageUrl.hashCode()).times(31).plus(this.theme.hashCode()).times(31).plus(this.votes).times(31).plus(this.percentage.hashCode()).times(31).plus(this.isMostSubmitted.hashCode()).times(31).plus(this.isCorrectAnswer.hashCode())
    }

    override fun toString(): String {
        return "PollAnswerEntity(id=" + this.id + ", text=" + this.text + ", secondaryText=" + this.secondaryText +
                ", imageUrl=" + this.imageUrl + ", theme=" + this.theme + ", votes=" + this.votes +
                ", percentage=" + this.percentage + ", isMostSubmitted=" + this.isMostSubmitted +
                ", isCorrectAnswer=" + this.isCorrectAnswer + ")"
    }
}
