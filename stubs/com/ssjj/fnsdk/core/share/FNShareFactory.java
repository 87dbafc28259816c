// Stand-in of the publisher's platform SDK (com.ssjj.fnsdk), which is not part of this project.
package com.ssjj.fnsdk.core.share;

public class FNShareFactory {
	public static FNShareItem createLink(String title, String desc, String url, String iconPath) {
		FNShareItem item = new FNShareItem();
		item.title = title;
		item.desc = desc;
		item.link = url;
		item.iconPath = iconPath;
		return item;
	}

	public static FNShareItem createImage(String path) {
		FNShareItem item = new FNShareItem();
		item.imagePath = path;
		return item;
	}
}
