/*
 * Thread that, after a three-second sleep, stops the owner's shared ringtone if it is still
 * playing and ignores any exception.
 */
package com.norrotix.easymob;

 class RingtoneStopper extends Thread {
	 final MessageNotifier owner;

	 RingtoneStopper(MessageNotifier notifier) {
		 owner = notifier;
	 }

	 @Override
	 public void run() {
		 try {
			 // 等待3s
			 Thread.sleep(3000);
			 if (owner.ringtone.isPlaying())
				 owner.ringtone.stop();
		 } catch (Exception e) {}
	 }
 }
