/* Stand-in for the easemob chat SDK: an in-process replacement written for this project from its callers (not the real SDK). */
package com.easemob.chat;

import java.util.concurrent.atomic.AtomicLong;

/** A chat message. direct and status are public fields, as the callers read them directly. */
public class EMMessage {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private static final AtomicLong SEQUENCE = new AtomicLong();

    public Direct direct;
    public Status status = Status.CREATE;

    private final Type type;
    private ChatType chatType = ChatType.Chat;
    private MessageBody body;
    private String from;
    private String to;
    private final String msgId;
    private final long msgTime;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
        this.msgTime = System.currentTimeMillis();
        this.msgId = msgTime + "-" + SEQUENCE.incrementAndGet();
    }

    /** A new outgoing message from the current user, in state CREATE. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.from = EMChatManager.getInstance().getCurrentUser();
        return message;
    }

    /** A new incoming message (for EMChatManager.injectIncoming); set its sender with setFrom. */
    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.RECEIVE);
        message.to = EMChatManager.getInstance().getCurrentUser();
        return message;
    }

    public Type getType() {
        return type;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    /** The receiver: a user name, or the group id for a group chat. */
    public void setReceipt(String to) {
        this.to = to;
    }

    public String getTo() {
        return to;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    /** Id of the conversation this message belongs to on this client. */
    String conversationId() {
        if (chatType != ChatType.Chat) {
            return to;
        }
        return direct == Direct.SEND ? to : from;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", id:" + msgId + ", body:" + body + "}";
    }
}
