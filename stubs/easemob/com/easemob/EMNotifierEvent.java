/* Stand-in for the easemob chat SDK: an in-process replacement written for this project from its callers (not the real SDK). */
package com.easemob;

/** An event handed to EMEventListeners; getData() is the EMMessage concerned. */
public class EMNotifierEvent {

    public enum Event {
        EventNewMessage, EventDeliveryAck, EventReadAck, EventOfflineMessage
    }

    private final Event event;
    private final Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
