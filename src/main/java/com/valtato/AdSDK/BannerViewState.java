/*
 * Holds the state that BannerView and its loader task share: the pending banner, the active flag,
 * the visibility to restore after showing, the current rule and the context. BannerView reads and
 * writes it mostly while holding its monitor.
 */
package com.valtato.AdSDK;

import android.content.Context;

/**
 * Value object that contain current state of WebView for showing banner.
 *
 */
public class BannerViewState {
	private BannerInfo newBanner;
	private Context context;
	private int visibility;
	private Rule currentRule;
	/**
	 * BannerView sets this to true in its constructor. Its handler drops every message while this
	 * is false.
	 */
	private boolean isActive;
	
	public Context getContext() {
		return context;
	}
	public Rule getCurrentRule() {
		return currentRule;
	}
	/**
	 * Both position getters read from newBanner, so they throw if it is null. AdPlace's onShow
	 * still works because showAd calls onShow before setNewBanner(null).
	 */
	public String getHorizontalPosition() {
		return newBanner.getLayoutx();
	}
	public BannerInfo getNewBanner() {
		return newBanner;
	}
	public String getVerticalPosition() {
		return newBanner.getLayouty();
	}
	public int getVisibility() {
		return visibility;
	}
	public boolean isActive() {
		return isActive;
	}
	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	public void setCurrentRule(Rule currentRule) {
		this.currentRule = currentRule;
	}
	public void setNewBanner(BannerInfo newBanner) {
		this.newBanner = newBanner;
	}
	public void setVisibility(int visibility) {
		this.visibility = visibility;
	}
	
	
}
