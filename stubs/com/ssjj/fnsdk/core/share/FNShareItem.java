// Stand-in of the publisher's platform SDK (com.ssjj.fnsdk), which is not part of this project.
// One thing to share: a link (title, desc, link, iconPath) or an image (imagePath).
package com.ssjj.fnsdk.core.share;

import java.util.LinkedHashMap;
import java.util.Map;

public class FNShareItem {
	public String title;
	public String desc;
	public String link;
	public String iconPath;
	public String imagePath;
	public String uid;
	public String roleId;
	public String roleName;
	public String serverId;
	public String shareScene;
	public String action;
	final Map<String, String> extras = new LinkedHashMap<String, String>();

	public void add(String key, String value) {
		extras.put(key, value);
	}
}
