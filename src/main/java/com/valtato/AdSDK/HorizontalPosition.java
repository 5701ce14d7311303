/*
 * Turns a horizontal position word into a handler that computes the banner's left margin.
 * BannerView stores the handlers in a static map keyed by getPosition and looks them up with the
 * banner's layoutx.
 */
package com.valtato.AdSDK;

/**
 * This enumerate contain various types of banners horizontal displaying position.
 * 
 *
 */
public enum HorizontalPosition{
	LEFT(Constants.LEFT, 
			new PositionHandler() {			
				@Override
				public int handleRelativePosition(int width, int height,int parentWidth, int parentHeight) {
					return 0;
				}
			}), 
	RIGHT(Constants.RIGHT, 
			new PositionHandler() {
				
				@Override
				public int handleRelativePosition(int width, int height,int parentWidth, int parentHeight) {
					// For example, with a parent 480 wide and a banner 320 wide, RIGHT gives 160
					// and CENTER gives 80. A banner wider than its parent gets a negative margin.
					return parentWidth-width;
				}
			}), 
	CENTER(Constants.CENTER,
			new PositionHandler() {
				
				@Override
				public int handleRelativePosition(int width, int height,int parentWidth, int parentHeight) {
					return (parentWidth-width)/2;
				}
			});
	private String position;

	private PositionHandler handler;
	
	HorizontalPosition(String pos, PositionHandler handler) {
		this.handler = handler;
		position = pos;
	}

	public PositionHandler getHandler() {
		return handler;
	}

	public String getPosition() {
		return position;
	}
		
}
