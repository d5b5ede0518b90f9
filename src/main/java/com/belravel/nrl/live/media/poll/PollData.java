/*
 * Turns a poll question XML node into a serializable snapshot. The constructor reads the id,
 * enabled flag, title and question text, then builds one PollOption for each answer node, and each
 * option holds its own id, text and vote count. The values are set only in the constructors and
 * have no setters. PollingFragment builds a new instance each time it loads the poll and again
 * from the server's reply to a vote.
 */
package com.belravel.nrl.live.media.poll;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PollData implements Serializable {

	private static final long serialVersionUID = -523825224654628088L;

	private String id;
	private boolean enabled;
	private String pollTitle;
	private String pollQuestion;

	private List<PollOption> options = new ArrayList<>();

	public PollData(Node questionNode) {

		id = questionNode.getTextForChild("Id");
		enabled = questionNode.getBooleanChildWithName("Enabled");
		pollTitle = questionNode.getTextForChild("Title");
		pollQuestion = questionNode.getTextForChild("Text");

        // Options keep the document order of the PollAnswerXml children under AnswersList. The
        // fragment relies on that order to line up percentages with rows.
        for (Node optionNode : questionNode.getChildWithName("AnswersList").getChildrenWithName("PollAnswerXml")) {
            options.add(new PollOption(optionNode));
        }
    }

    public String getPollTitle() {
        return pollTitle;
    }

    public String getPollQuestion() {
        return pollQuestion;
    }

    public String getId() {
        return id;
    }

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Returns the field itself, so a caller that changes this list changes this poll's options.
	 */
	public List<PollOption> getOptions () {
		return options;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

    /**
     * Inner, not static, so each option keeps a reference to its PollData, which is serialized
     * along with it.
     */
    class PollOption implements Serializable {
        private static final long serialVersionUID = -523825224654628089L;

		private String optionId;
		private String optionText;
		private int votes;

		PollOption(Node optionNode) {
			optionId = optionNode.getAttributeWithName("Id");
			votes = optionNode.getIntAttributeWithName("Votes", 0);
			optionText = optionNode.getTextForChild("Text");
		}

		public String getOptionId() {
			return optionId;
		}

		public String getOptionText() {
			return optionText;
		}

		public int getVotes() {
			return votes;
		}
	}
}
