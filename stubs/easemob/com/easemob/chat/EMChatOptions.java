/* Stand-in for the easemob chat SDK: an in-process replacement written for this project from its callers (not the real SDK). */
package com.easemob.chat;

/** Chat options, shared through EMChatManager.getChatOptions(). */
public class EMChatOptions {
    private boolean acceptInvitationAlways = true;
    private boolean useRoster = false;
    private boolean requireAck = true;
    private boolean requireDeliveryAck = false;
    private int numberOfMessagesLoaded = 20;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setUseRoster(boolean value) {
        useRoster = value;
    }

    public void setRequireAck(boolean value) {
        requireAck = value;
    }

    /** When true, a successful send is followed by an EventDeliveryAck for that message. */
    public void setRequireDeliveryAck(boolean value) {
        requireDeliveryAck = value;
    }

    /** How many of a conversation's newest stored messages are loaded into memory. */
    public void setNumberOfMessagesLoaded(int count) {
        numberOfMessagesLoaded = count;
    }

    boolean getRequireDeliveryAck() {
        return requireDeliveryAck;
    }

    int getNumberOfMessagesLoaded() {
        return numberOfMessagesLoaded;
    }
}
