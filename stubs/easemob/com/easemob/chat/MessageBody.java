/* Stand-in for the easemob chat SDK: an in-process replacement written for this project from its callers (not the real SDK). */
package com.easemob.chat;

/** Body of an EMMessage. */
public abstract class MessageBody {
}
