package com.valtato.AdSDK;

/**
 * Used to receive notifications about various banner events. 
 * 
 */

public interface AdListener {

	/**
	 * Fires when application receive default banner (banner with stat default values).
	 */
	public void onDefaultAdReceived();

	/**
	 * Fires when application is exited. Example: when app click on banner link and OS run a Browser.
	 */
	public void onDismissScreen();

	/**
	 * Fires when some AdAcion is fetch when user click on banner.
	 * means when app call url form banner.
	 */
	public void onAdClicked();

	/**
	 * Fires when application receive banner and display them.
	 * It means that banner is ready to show, but may be it wont be show till method {@link #onShow() onShow()} is executed. 
	 */
	public void onAdReceived();

	/**
	 * Fires when some error happened in work of SDK: can't load banner, can't load actual rule for banner display.
	 */
	public void onAdFailed();
	/**
	 * Fires when banner will be shown. 
	 */
	public void onShow();
}
