/*
 * Models a poll as an ArticleSummary carrying an id, an enabled flag, a title, a question and an
 * untyped list of answers, with equality and hashing over all five fields.
 */
package app.model

public class Poll(
    val id: Long,
    val enabled: Boolean,
    val title: String,
    val question: String,
    val answers: List<*>
) : ArticleSummary {
    /**
     * The id comparison runs first, so polls with different ids are rejected before the strings
     * are examined. The answers list is compared by content, element by element.
     */
    override fun equals(other0: Any?): Boolean {
        when {
            this === other0 -> return true
        }
        when {
            other0 !is Poll -> return false
        }
        val other1: Poll = other0 as Poll
        when {
            this.id != other1.id -> return false
        }
        when {
            this.enabled != other1.enabled -> return false
        }
        when {
            this.title != other1.title -> return false
        }
        when {
            this.question != other1.question -> return false
        }
        when {
            this.answers != other1.answers -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        return this.id.hashCode().times(31).plus(this.enabled.hashCode()).times(31).plus(this.title.hashCode()).times(31).plus(this.question.hashCode()).times(31).plus(this.answers.hashCode())
    }

    override fun toString(): String {
        return "PollEntity(id=" + this.id + ", enabled=" + this.enabled + ", title=" + this.title +
                ", question=" + this.question + ", answers=" + this.answers + ")"
    }
}
