// Stand-in of the publisher's platform SDK (com.ssjj.fnsdk), which is not part of this project.
package com.ssjj.fnsdk.core.entity;

public class SsjjFNUser {
	public String name;
	public String uid;
	/** The signed token that the game server verifies. */
	public String ext;
}
