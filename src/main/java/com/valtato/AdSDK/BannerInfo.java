package com.valtato.AdSDK;

import android.view.Gravity;

import com.valtato.AdSDK.exceptions.IncorrectPosition;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Value object that contain info getted from server:
 * text - contain banner text itself.
 * displayTime - time in seconds that info from server must display.
 * width, height - size of webview for displayed on webview.
 * layoutx, layouty - position of webview in ralative layout that contain banner.
 */

public class BannerInfo implements Serializable {
	private static final Map<String, Integer> positions = new HashMap<String, Integer>();

	static {
		positions.put(Constants.LEFT, Gravity.LEFT);
		positions.put(Constants.CENTER, Gravity.CENTER_HORIZONTAL);
		positions.put(Constants.RIGHT, Gravity.RIGHT);
		positions.put(Constants.TOP, Gravity.TOP);
		positions.put(Constants.CENTER, Gravity.CENTER_VERTICAL);
		positions.put(Constants.BOTTOM, Gravity.BOTTOM);
	}

	private String text = null;
	private String baseUrl = null;
	
	private int displayTime = -1;
	/**
	 * Size of banner - equal to size of WebView. 
	 */
	private int width = -1;
	private int height = -1;
	private String layoutx = null;
	private String layouty = null;

	public BannerInfo() {}
	/**
	 * Initializing object by setting new age of banner and his display time. 
	 * @param newBanner - text of Html-page which will be shown in WebView.
	 * @param displayTime - display time of Html-page in WebView.
	 */
	public BannerInfo(String newBanner,  int displayTime) {
		text = newBanner;
		this.displayTime = displayTime;
	}

	/**
	 * Initializing object by setting new age of banner. Display time will be taken from default value.
	 * @param newBanner - text of Html-page which will be shown in WebView.
	 */
	public BannerInfo(String newBanner) {
		this(newBanner, 0);
	}


	public String getBaseUrl() {
		return baseUrl;
	}
	/**
	 *use just for logging
	 */
	public String getDebugInfo() {
		return "{" + "\ndisplayTime = " + getDisplayTimeInMilliseconds() + "\nlayoutx =" + layoutx + 
				"\nlayouty = " + layouty + "\nsize = " + getWidth() + "*" + getHeight() + "" + "\n}";
	}

	public int getDisplayTime() {
		return displayTime*Constants.TO_MILLISECONDS_OFFSET;
	}
	/** Get display time of Html-page in WebView in milliseconds. */
	public int getDisplayTimeInMilliseconds() {
		return displayTime*Constants.TO_MILLISECONDS_OFFSET;
	}

	/** Get height of WebView. */
	public int getHeight() {
		return height;
	}
	
	public String getLayoutx() {
		return layoutx;
	}

	public String getLayouty() {
		return layouty;
	}

	public String getText() {
		return text;
	}

	/** Get width of WebView. */
	public int getWidth() {
		return width;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}
	/**
	 * @param time - time in seconds.
	 */
	public void setDisplayTime(int time) {
		displayTime = time;
	}

	/** Set height of WebView. */
	public void setHeight(int height) {
		this.height = height;
	}
	/**
	 * Set layout position horizontal and vertical.
	 */
	public void setLayoutPosition(String x, String y) throws IncorrectPosition {
		layoutx = x;
		layouty = y;
		if(!positions.keySet().contains(layoutx) || !positions.keySet().contains(layouty)) {
			throw new IncorrectPosition();
		}
	}

	public void setText(String text) {
		this.text = text;
	}

	/** Set width of WebView. */
	public void setWidth(int width) {
		this.width = width;
	}		
}
