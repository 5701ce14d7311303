package com.valtato.AdSDK;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valtato.AdSDK.exceptions.IncorrectNumberOfSubViews;

import java.util.HashMap;
import java.util.Map;

/**
 * Simple adView indicate that information from server will appear in its place
 * Combine 2 ways of banner display: display it over layout or under layout(when banner ungrow appearing some part of the banner hidden (usualy this part is a few pixels height)). 
 * 
 * When visual peculiarity of some application destroy displaying of the banner In this way displaying method can be easily changing.
 * For example; relative layout for content view of the activity in method setContentView(View, LayoutParams). 
 *
 */

public class AdPlace extends RelativeLayout {
	private BannerView adView;
	
	private View content;

	private AdParams params;

	/** Describe adding space handler for different banner position */

	/** fill map with handlers */
	private static final Map<String, ContentSpaceHandler> verticalPositionHandlers = new HashMap<String, ContentSpaceHandler>();

	static {
		for (VerticalPosition pos : VerticalPosition.values()) {
			verticalPositionHandlers.put(pos.getPosition(), pos.getSpaceHandler());
		}
	}

	
	public AdPlace(Context context) {
		this(context, null, 0);
	}

	/** Initialize AdPlace by standard inflater params. */
	public AdPlace(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/** Called from the two-argument constructor; the banner is initialized only when attributes are given. */
	public AdPlace(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		if (!isInEditMode() && attrs != null) {
			init(context, attrs, defStyle);
		}
	}

	/** Initialize AdPlace by own params. */
	public AdPlace(Context context, AdParams par) {
		this(context, null, 0);
		params = par;
		init(context, null, 0);
	}

	/**
	 * Initialize internal variables: set up listeners add bannerView to layout.
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	private void init(Context context, AttributeSet attrs, int defStyle) {		
		if (attrs != null) {
			adView = new BannerView(context, attrs, defStyle);
		} else {
			adView = new BannerView(context, params);
		}
		
		adView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addView(adView, 0, param);

		adView.setListener(new AdListener() {
			
			@Override
			public void onShow() {
				if (content != null) {
					RelativeLayout.LayoutParams fitParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
					fitParams.bottomMargin = 0;
					fitParams.topMargin = 0;
					
					//set margin for layout to retain full view of the banner
					verticalPositionHandlers.get(adView.getState().getVerticalPosition()).handleContentSpace(fitParams, adView.getState());
					
					content.setLayoutParams(fitParams);
					adView.bringToFront();
				}
			}
			
			@Override
			public void onAdReceived() {}
			
			@Override
			public void onAdFailed() {
				Log.v("Some error when program got banner from server(message from  onAdFailed() method)");
				RelativeLayout.LayoutParams tempParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				
				tempParam.topMargin = 0;
				tempParam.leftMargin = 0;
				tempParam.bottomMargin = 0;
				tempParam.rightMargin = 0;
				
				if (content != null) {
					content.setLayoutParams(tempParam);
				}
			}
			@Override
			public void onAdClicked() {}
			
			@Override
			public void onDismissScreen() {}

			@Override
			public void onDefaultAdReceived() {}
		});

		adView.displayAd();
	}

	/**
	 * @return whether the banner is active
	 */
	public boolean getActive() {
		return adView != null ? adView.getActive() : false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (2 < getChildCount()) {
			throw new  IncorrectNumberOfSubViews("AdPlace can contains only one View (Layout wich contains all of the application content). It will stretch all the remaining space.");
		} else {
			int i = 0;
			while (i < getChildCount()) {
				if (!BannerView.class.equals(getChildAt(i).getClass())) {
					content = getChildAt(i);
				}
				i++;
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * @param active true to make the banner active, false to stop it
	 */
	public void setActive(boolean active) {
		if (adView != null) {
			adView.setActive(active);
		}
	}

	public void setListener(AdListener listener) {
		if (adView != null) {
			adView.setListener(listener);
		}
	}

	public static class AdParams {
		public int banner_id;
		public int displayTime;

		public AdParams(int ID, int time) {
			this.banner_id = ID;
			this.displayTime = time;
			this.displayTime *= Constants.TO_MILLISECONDS_OFFSET;
		}

		public AdParams(Context context,AttributeSet attrs) {
			if (attrs != null) {
				String schemas = Constants.SCHEMAS + context.getPackageName();
				displayTime = attrs.getAttributeIntValue(schemas, Constants.DISPLAY_TIME, 0);
				displayTime *= Constants.TO_MILLISECONDS_OFFSET;
				banner_id = attrs.getAttributeIntValue(schemas, Constants.BANNER_ID, 1);
			}
		}
	}
}
