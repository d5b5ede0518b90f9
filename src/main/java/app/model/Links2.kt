/*
 * Bundles four string links (terms, privacy, feedback and help) as a value type that is compared
 * and hashed over all four in that order.
 */
package app.model

public class Links2(
    val terms: String,
    val privacy: String,
    val feedback: String,
    val help: String
) {
    override fun equals(other0: Any?): Boolean {
        when {
            this === other0 -> return true
        }
        when {
            other0 !is Links2 -> return false
        }
        val other1: Links2 = other0 as Links2
        when {
            this.terms != other1.terms -> return false
        }
        when {
            this.privacy != other1.privacy -> return false
        }
        when {
            this.feedback != other1.feedback -> return false
        }
        when {
            this.help != other1.help -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Each step is h * 31 + next. For example, if all four strings hashed to 1, the result
        // would be ((1*31+1)*31+1)*31+1 = 30784.
        return this.terms.hashCode().times(31).plus(this.privacy.hashCode()).times(31).plus(this.feedback.hashCode()).times(31).plus(this.help.hashCode())
    }

    override fun toString(): String {
        return "Links(terms=" + this.terms + ", privacy=" + this.privacy + ", feedback=" + this.feedback +
                ", help=" + this.help + ")"
    }
}
