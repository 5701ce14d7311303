/*
 * Shared settings for the SDK: timing and thread counts, request and attribute keys, position
 * words, the token salt, the default rule and the default HTML template.
 */
package com.valtato.AdSDK;

/**
 * General constants of application.
 * 
 *
 */
public class Constants {
	//parameters of work
	public static final int END_COVER                                      = 1;
	/**
	 * The index where BannersArray starts its rotation. clear() resets it to this value.
	 */
	public static final int BEGIN_COVER                                    = 0;
	/**
	 * The core pool size of each BannerView's executor. Idle threads end after one second.
	 */
	public static final int NUMBER_OF_THREADS                              = 3;
	/**
	 * The factor from seconds to milliseconds. For example, a displayTime attribute of 5 becomes
	 * 5000 in AdParams, and displayAdLocal divides by it to get back to seconds for BannerInfo.
	 */
	public static final int TO_MILLISECONDS_OFFSET                         = 1000;
	public static final int CONNECTION_TIMEOUT                             = 2000;
	public static final int SOCKET_TIMEOUT                                 = 2000;
	//important
	public final static String STD_HTML_FILE                               = "adStdBanner.html";
	public final static String MD5                                         = "MD5";	
	/**
	 * Splits STD_RULE's text. In applyStyle it splits a style into a prefix and a suffix.
	 */
	public final static String RULE_DELIMITER                              = ",";	
	public final static String X_AD_CODE_DISPLAY                           = "X-AdCode-Display";
	/**
	 * Used both as the layout attribute name and as a key in the token map.
	 */
	public final static String BANNER_ID                                   = "banner_id";
	/**
	 * AdParams appends the app package name to this to form the attribute namespace.
	 */
	public final static String SCHEMAS                                     = "http://schemas.android.com/apk/res/";
	public static final String HTML_CONTENT                                = "text/html";
	public static final String JSON_CONTENT                                = "application/json";
	public static final String AD_ACCESS_POINT_URI                         = "http://ads.example/global/get";
	public static final String USER_AGENT                                  = "ExampleAd/0.5 (Android)";	
	/**
	 * getTocken prepends this to the sorted, joined key-value pairs before the MD5 hash. The
	 * server-side token has to match the result.
	 */
	public static final String SALT                                        = "YOUR_TOKEN_SALT";
	public static final String TAG                                         = "<AdSDK_log>";
	//secondary
	public static final String OK                                          = "OK";	
	//text alignment
	public static final String LEFT                                        = "left";
	/**
	 * A valid value for either axis. BannerView looks it up in the horizontal or the vertical
	 * handler map, depending on which layout field holds it.
	 */
	public static final String CENTER                                      = "center";
	public static final String RIGHT                                       = "right";
	public static final String TOP                                         = "top";
	public static final String BOTTOM                                      = "bottom";
	
	//for php state
	public static final String PHP_GET_REQUEST_PARAMETER_BANNER_ID         = "banner_id";
	public static final String PHP_GET_REQUEST_PARAMETER_TOKEN             = "tokken";
	
	public static final String DISPLAY_TIME                                = "displayTime";
	
	/**
	 * Each BannerView starts from a clone of this rule rather than the shared instance.
	 */
	public static final Rule STD_RULE                                      = new Rule("1, 2, 0", RULE_DELIMITER);
	
	/**
	 * Constants for designing a standard Html-template of banner.
	 */
	static final class Style {
		/**
		 * The body holds the DEFSTYLE_TAG word where the banner text goes.
		 */
		public static final String DEFSTYLE                                    = "<html><head><meta name=\"viewport\" content=\"width=device-width\" /><style type = \"text/css\"> * { margin: 0; padding: 0; }</style> <body> banner_text </body></html>";
		public static final String DEFSTYLE_TAG                                = "banner_text";
	}
}
