/*
 * Receives loaded notice lists, one method per kind; subclasses override only the methods they
 * need, since each default does nothing.
 */
package com.norrotix.callback;

import com.norrotix.model.AnnouncesModel;
import com.norrotix.model.MessageModel;
import com.norrotix.model.ReminderModel;

import java.util.List;

public abstract class NoticeCallback {
	public void onMessagesLoaded(List<MessageModel> messages) {}
	public void onAnnouncesLoaded(List<AnnouncesModel> announcements) {}
	public void onRemindersLoaded(List<ReminderModel> reminders) {}
}
