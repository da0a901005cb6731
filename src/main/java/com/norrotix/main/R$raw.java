/*
 * Holds one raw resource identifier, beep, at 0x7f050000.
 */
package com.norrotix.main;

public final class R$raw {
		public static final int beep=0x7f050000;
	}
