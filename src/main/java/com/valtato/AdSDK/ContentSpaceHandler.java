package com.valtato.AdSDK;

import android.widget.RelativeLayout;

/**
 *  handler for create space for banner by edit main content params
 */

public interface ContentSpaceHandler {
	public void handleContentSpace(RelativeLayout.LayoutParams fitParam, BannerViewState state);
}
