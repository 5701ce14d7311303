package com.valtato.AdSDK;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.valtato.AdSDK.utility.Support;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Main class which make all AdSDK working and contain all basic logic or SDK.
 * It extends from WebView for display html-pages.
 * 
 * Offer 2 ways of using(method of display):
 * - created in code with {@link AdPlace.AdParams}
 *   and than call method displayAd();
 *   
 * - declared in xml, then its params are read from the attributes
 *
 */

class BannerView extends WebView {
	
	private static final String ENCODING = "utf-8";
	//handler messages bodies
	private static final int MSG_OnHttpResult = 1;
	private static final int MSG_RotateAd = 2;
	private static final int MSG_OnPageFinished = 3;
	
	private AdListener adListener;
	
	/** info after loading and parsing */
	private BannerInfo currentBannerInfo;
	private AdPlace.AdParams params;
	private BannerViewState state = new BannerViewState();
	private String adAccessPointUri;
	
	 private WebViewClient client = new WebViewClient() {
		  /** When page will load */
		  @Override
		  public void onPageFinished(WebView view, String url) {
			  if (state.isActive()) {
				  showBannerHandler.sendMessageDelayed(showBannerHandler.obtainMessage(MSG_OnPageFinished), 0);
			  }
		  }
		  
		  /** for situation when there is problem for some resource temporarily*/
		  public void onReceivedError(WebView view, int errorCode,  String description, String failingUrl) {
			  clearView();
			  setBackgroundColor(getResources().getColor(android.R.color.transparent));
		  }
		  
		  /** When user will click on the link in banner */
		  @Override
		  public boolean shouldOverrideUrlLoading(WebView view, String url) {
		    if (url != null) { 
		    	if(adListener != null)
		    		adListener.onAdClicked();
		    	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		    	intent.addCategory(Intent.CATEGORY_BROWSABLE);
		    	intent.setComponent(null);
		    	view.getContext().startActivity(intent); 
		      return true; 
		    } 
		    return false; 
		  }

	};

	/* Thread pool executor and tools; */
	private final Object monitor = new Object();
	private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(Constants.NUMBER_OF_THREADS);
	private final WebDataLoader loader = new WebDataLoader();

	/**
	 * Handles the result of loading from the server, the ad rotation
	 * and the display time counted from the end of page loading.
	 */
	private Handler showBannerHandler = new Handler() {
		boolean isFirst = true;
		@Override
		public void handleMessage(Message msg) {
			synchronized (monitor) {
				if (state.isActive()) {
					switch (msg.what) {

					case MSG_OnHttpResult:
						setVisibility(GONE);
						if (!displayAdLocal()) {
							if(adListener != null)
								adListener.onAdFailed();
							sendMessageDelayed(showBannerHandler.obtainMessage(MSG_RotateAd), 5000);
						}else{
							if(adListener != null)
								adListener.onAdReceived();
						}
						break;

					case MSG_RotateAd:
						displayAd();
						break;

					//for calculate the time up on end of loading
					case MSG_OnPageFinished: 
						if (currentBannerInfo != null && -1 != currentBannerInfo.getDisplayTimeInMilliseconds() ) {
							showBannerHandler.sendMessageDelayed(showBannerHandler.obtainMessage(MSG_RotateAd), currentBannerInfo.getDisplayTimeInMilliseconds());
							currentBannerInfo = null;
						}
						break;

					}
				}
			}
		}
	};

	/** Get information from server-side and set it to new rule */
	private Runnable getInfoFromServerHandler = new Runnable() {
		public void run() {
			// The load holds only the loader, so the main thread never waits on the network.
			synchronized (loader) {
				Log.v("getInfoFromServerHandler start to work"); 
				try {
					if(Support.isNetworkAvailable(state.getContext())) {
						loader.loadData();
					}
				} catch (Exception e) {
					Log.v("Error: can't load data from server");
				}
				synchronized (monitor) {
					state.setCurrentRule(loader.getNewRule());
					Log.v("Was got new rule: " + state.getCurrentRule().getRule());
					boolean isFinish = false;
					while (!isFinish) {
						isFinish = RuleHandlers.values()[state.getCurrentRule().getNext()].getHandler().handle(state, loader);
					}
					state.getCurrentRule().clear();
					showBannerHandler.sendMessageDelayed(showBannerHandler.obtainMessage(MSG_OnHttpResult), 0);
				}
			}
		}
	};

	public BannerView(Context context) {
		this(context, null, 0);
	}

	public BannerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public BannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Idle pool threads end, so a banner that is gone leaves none behind.
		executor.setKeepAliveTime(1, TimeUnit.SECONDS);
		executor.allowCoreThreadTimeOut(true);
		
		state.setActive(true);
		
		/** Standard methods structure for disable scroll bars. */
    	setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		setScrollContainer(false);
		 
		setWebViewClient(client);
		setVisibility(VISIBLE);
		setPadding(0, 0, 0, 0);
		getSettings().setJavaScriptEnabled(true);
		 
		adAccessPointUri = Constants.AD_ACCESS_POINT_URI;
		 
		if (attrs != null) {
			params = new AdPlace.AdParams(context, attrs);
			Map<String, String > par = new HashMap<String, String>();
			
			par.put(Constants.BANNER_ID, Integer.toString(params.banner_id));
			par.put(Constants.PHP_GET_REQUEST_PARAMETER_TOKEN, getTocken(par));
			loader.setEntity(par);
		}
	
		state.setVisibility(VISIBLE);
		loader.setUri(adAccessPointUri);
		state.setContext(getContext());

		try {
			state.setCurrentRule((Rule) Constants.STD_RULE.clone());
		} catch (CloneNotSupportedException e) {
		}
	}

	public BannerView(Context context, AdPlace.AdParams params) {
		this(context, null, 0);
		this.params = params;
		
		Map<String, String > par = new HashMap<String, String>();
		
		par.put(Constants.BANNER_ID, Integer.toString(this.params.banner_id));
		par.put(Constants.PHP_GET_REQUEST_PARAMETER_TOKEN, getTocken(par));
		
		loader.setEntity(par);
	}

	private boolean displayAdLocal() {
		BannerInfo newBanner = state.getNewBanner();
		if (newBanner != null && newBanner.getDisplayTimeInMilliseconds() <= 0) {
			newBanner.setDisplayTime(params.displayTime / Constants.TO_MILLISECONDS_OFFSET);
		}
		return  newBanner == null ? false : showAd(newBanner);
	}
	/**
	 * display last AdBanner
	 * @return true if success
	 */
	private boolean showAd(BannerInfo nextBanner) {
		currentBannerInfo = nextBanner;
		Log.v("Was got new banner for show in WebView: " + currentBannerInfo.getDebugInfo());
		loadDataWithBaseURL(currentBannerInfo.getBaseUrl(), currentBannerInfo.getText(), Constants.HTML_CONTENT, ENCODING, null);

		WindowManager window = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = window.getDefaultDisplay();
		int minSize = Math.min(display.getHeight(), display.getWidth());
		//calculate size of banner after changing screen width (or 1in case of 0 width)
		if(currentBannerInfo.getWidth() == 0)
			currentBannerInfo.setWidth(1);
		int scaledHeight = minSize*currentBannerInfo.getHeight()/currentBannerInfo.getWidth();
		
		//set banner size to fill screen
		if (currentBannerInfo.getWidth() != 0 && currentBannerInfo.getHeight() != 0) {
			setInitialScale((int)  (100 * Math.min(((float)minSize)/currentBannerInfo.getWidth(), ((float)scaledHeight)/currentBannerInfo.getHeight())));
		}
		currentBannerInfo.setWidth(minSize);
		currentBannerInfo.setHeight(scaledHeight);
		
		RelativeLayout.LayoutParams param = 
				new RelativeLayout.LayoutParams(currentBannerInfo.getWidth(), currentBannerInfo.getHeight());
		RelativeLayout parent = (RelativeLayout) getParent();

		param.leftMargin = horizontalPositionHandlers.get(state.getNewBanner().getLayoutx()).handleRelativePosition(currentBannerInfo.getWidth(), currentBannerInfo.getHeight(), parent.getWidth(), parent.getHeight());
		
		param.topMargin = verticalPositionHandlers.get(state.getNewBanner().getLayouty()).handleRelativePosition(currentBannerInfo.getWidth(), currentBannerInfo.getHeight(), parent.getWidth(), parent.getHeight());
		
		if(adListener != null)
			adListener.onShow();
		state.setNewBanner(null);
		setLayoutParams(param);
		setVisibility(state.getVisibility());
		return true;
	}
	
	/**
	 * start showing of the banner at first time, or
	 * display next banner of rotate them
	 */
	
	void displayAd() {
		//clear sheduled tasks and start new getInfoFromServerHandler
		if (state.isActive() && !displayAdLocal()) {
			showBannerHandler.removeMessages(MSG_OnHttpResult);
			showBannerHandler.removeMessages(MSG_OnPageFinished);
			showBannerHandler.removeMessages(MSG_RotateAd);
			executor.remove(getInfoFromServerHandler);
			executor.execute(getInfoFromServerHandler);
		} 
	}

	/**
	 * @return - logical variable showing is app active.
	 */
	public boolean getActive() {
		return state.isActive();
	}

	/**
	 * MD5 implementation
	 */
	public String getHash(String in) {
		String digestToString = "";
		try {
			MessageDigest digester = MessageDigest.getInstance(Constants.MD5);
			digester.update(in.getBytes());
			byte[] digest = digester.digest();
		    StringBuilder result = new StringBuilder();
		    for(byte b: digest) {
		    	int a = b;
		    	a &= 0xFF;
		    	a |= 0x100;
		    	result.append(Integer.toHexString(a).substring(1));
		    }
		    digestToString = result.toString();
		} catch (NoSuchAlgorithmException e) {}
		
		return digestToString;		
	}

	public BannerViewState getState() {
		return state;
	}
	
	/** generating key for server authorization */
	public String getTocken(Map<String, String> par) {
		List<String> keys = new ArrayList<String>();
		keys.addAll(par.keySet());
		//to get unique key
		Collections.sort(keys);
		String joined = "";
		for (String key : keys) {
			joined += key;
			joined += par.get(key);
		}
		return getHash(Constants.SALT + joined);
	}

	@Override
	protected void onDetachedFromWindow() {
			synchronized (monitor) {
				setActive(false);
				showBannerHandler.removeMessages(MSG_OnHttpResult);
				showBannerHandler.removeMessages(MSG_OnPageFinished);
				showBannerHandler.removeMessages(MSG_RotateAd);
			
				executor.remove(getInfoFromServerHandler);
				super.onDetachedFromWindow();
			}
	}

	/**
	 * @param active true to make the banner active, false to stop it
	 */
	public void setActive(boolean active) {
		boolean toStart = active && !state.isActive();
		state.setActive(active);
		if (toStart) {
			displayAd();
		}
	}
	
	public void setListener(AdListener listener) {
		adListener = listener;
	}
	
	/** Describe display position handler for different position */
	static  private final Map<String, PositionHandler> verticalPositionHandlers = new HashMap<String, PositionHandler>();
	static {
		for (VerticalPosition pos : VerticalPosition.values()) {
			verticalPositionHandlers.put(pos.getPosition(), pos.getHandler());
		}
	}
	static  private final Map<String, PositionHandler> horizontalPositionHandlers = new HashMap<String, PositionHandler>();
	static {
		for (HorizontalPosition pos : HorizontalPosition.values()) {
			horizontalPositionHandlers.put(pos.getPosition(), pos.getHandler());
		}
	}	
}
