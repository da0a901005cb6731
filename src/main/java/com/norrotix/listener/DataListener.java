/*
 * Receiver for the lists AnnouncementLoader delivers; each method is an empty default, so
 * subclasses override only the lists they need.
 */
package com.norrotix.listener;

import com.norrotix.model.AnnouncesModel;
import com.norrotix.model.MessageModel;
import com.norrotix.model.ReminderModel;

import java.util.List;

public abstract class DataListener {
    public void onMessages(List<MessageModel> messages) {
    }

    public void onAnnounces(List<AnnouncesModel> announces) {
    }

    public void onReminders(List<ReminderModel> reminders) {
    }
}
