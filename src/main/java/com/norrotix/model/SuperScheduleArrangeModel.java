/*
 * Groups one date's schedule into three SuperScheduleArrangeItemModel slots (morning, noon and
 * evening) plus the date string. It only stores references and does no parsing; each item is built
 * separately, for example from JSON by the item class.
 */
package com.norrotix.model;

public class SuperScheduleArrangeModel {
	private SuperScheduleArrangeItemModel eveningSchedule;
	private SuperScheduleArrangeItemModel morningSchedule;
	private SuperScheduleArrangeItemModel nooningSchedule;
	private String scheduleDate;

	/**
	 * Leaves the date and every slot null until the setters run, so code that reads a slot must
	 * allow for null.
	 */
	public SuperScheduleArrangeModel(){}
	
	/**
	 * The parameter order is date, morning, noon, evening, which differs from the field order
	 * (evening first), so pass arguments in this order.
	 */
	public SuperScheduleArrangeModel(String scheduleDate, 
			SuperScheduleArrangeItemModel morningSchedule, 
			SuperScheduleArrangeItemModel nooningSchedule,
			SuperScheduleArrangeItemModel eveningSchedule){
		this.scheduleDate = scheduleDate;
		this.morningSchedule = morningSchedule;
		this.nooningSchedule = nooningSchedule;
		this.eveningSchedule = eveningSchedule;
	}
	
	public SuperScheduleArrangeItemModel getEveningSchedule() {
		return eveningSchedule;
	}

	public SuperScheduleArrangeItemModel getMorningSchedule() {
		return morningSchedule;
	}

	public SuperScheduleArrangeItemModel getNooningSchedule() {
		return nooningSchedule;
	}

	public String getScheduleDate() {
		return scheduleDate;
	}

	public void setEveningSchedule(SuperScheduleArrangeItemModel eveningSchedule) {
		this.eveningSchedule = eveningSchedule;
	}

	public void setMorningSchedule(SuperScheduleArrangeItemModel morningSchedule) {
		this.morningSchedule = morningSchedule;
	}

	public void setNooningSchedule(SuperScheduleArrangeItemModel nooningSchedule) {
		this.nooningSchedule = nooningSchedule;
	}

	public void setScheduleDate(String scheduleDate) {
		this.scheduleDate = scheduleDate;
	}
}
