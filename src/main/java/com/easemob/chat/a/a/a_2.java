/*
 * Builds the child XML of an XMPP ping: a self-closed ping element in the urn:xmpp:ping namespace,
 * or null when the type is g.c.
 */
package com.easemob.chat.a.a;

import org.jivesoftware.smack.packet.d;
import org.jivesoftware.smack.packet.g;

public class a_2 extends d{

	public static final String a = "urn:xmpp:ping";
	public static final String b = "ping";
	@Override
	public String getChildElementXML() {
		if(getType() == g.c) {
			return null;
		}
		StringBuilder sb= new StringBuilder("<"+b+" xmlns=\""+a+"\" />");
		return sb.toString();
	}

}
