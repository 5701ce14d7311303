package com.valtato.AdSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * This Class describe some array of Banners and logic of banners rotation.
 * 
 *
 */

public class BannersArray {
	private int nextBannerIndex;
	private boolean isCycled;
	private List<BannerInfo> banners;

	public BannersArray() {
		nextBannerIndex = Constants.BEGIN_COVER;
		isCycled = false;
		banners = new ArrayList<BannerInfo>();
	}

	/** Wraps the text of every banner with a prefix and a suffix.
	 * @param styleInfo is divided by RULE_DELIMITER.
	 * Only first two part of styleInfo will be used as prefix and suffix.	 */
	public void applyStyle(String styleInfo, String RULE_DELIMITER) {
		String[] endAndBegin = styleInfo.split(RULE_DELIMITER, -1);
		for (BannerInfo bannerInfo : banners) {
			bannerInfo.setText(endAndBegin[0] + bannerInfo.getText() + endAndBegin[1]);
		}
	}

	public void addAll(BannersArray other) {
		banners.addAll(other.banners);
	}

	public void addAll(List<BannerInfo> newBanners) {
		banners.addAll(newBanners);
	}

	public void addBanner(BannerInfo newBanner) {
		banners.add(newBanner);
	}

	public void clear() {
		banners.clear();
		isCycled = false;
		nextBannerIndex = Constants.BEGIN_COVER;
	}

	public void copyFrom(BannersArray other) {
		clear();
		addAll(other);
		setCycled(other.isCycled());
	}

	public BannerInfo get(int index) {
		return banners.get(index);
	}

	/** use just for logging */
	public String getDebugInfo() {
		return "{" + "\n" + "\nsize =" + size()  + "\nisCycled = " + isCycled() + "\n" + "}" + "\n";
	}

	public BannerInfo getNext() {
		return (banners.size() <= 0 || (!isCycled && banners.size() <= nextBannerIndex)) ? null 
				: banners.get(nextBannerIndex++ % banners.size());
	}

	public boolean isCycled() {
		return isCycled;
	}

	public void setCycled(boolean isCycled) {
		this.isCycled = isCycled;
	}	

	public int size() {
		return banners.size();
	}	
}
