package com.norrotix.model;

import java.io.Serializable;

/**
 * The position of one cell of the super schedule grid: row is the index of the date in the schedule
 * list, column 0/1/2 is morning/noon/evening.
 */
public class TableCellModel implements Serializable {
	private int row;
	private int column;

	public TableCellModel(int row, int column) {
		this.row = row;
		this.column = column;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}
}
