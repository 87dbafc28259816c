// Stand-in of the publisher's platform SDK (com.ssjj.fnsdk), which is not part of this project.
package com.ssjj.fnsdk.core.entity;

public class SsjjFNProduct {
	public String uid;
	public String productName;
	public String productDesc;
	public String price;
	public String productCount;
	public int rate;
	public String productId;
	public String coinName;
	public String callbackInfo;
	public String serverId;
	public String roleName;
	public String roleId;
	public String level;
}
