/*
 * Ties each vertical position name to two handlers. A PositionHandler returns the banner's top
 * offset in its parent, and a ContentSpaceHandler sets a margin on content layout params so
 * content sits clear of the banner. The width arguments are unused here.
 */
package com.valtato.AdSDK;

import android.widget.RelativeLayout;

public enum VerticalPosition {
    TOP(Constants.TOP, new PositionHandler () {
        @Override
        public int handleRelativePosition(int width, int height, int parentWidth, int parentHeight) {
            // The top edge, whatever the sizes.
            return 0;
        }
    }, new ContentSpaceHandler() {
        @Override
        public void handleContentSpace(RelativeLayout.LayoutParams lp, BannerViewState state) {
            // Reads the new banner, so it must be set in the state before this runs; content then
            // starts below it.
            lp.topMargin = state.getNewBanner().getHeight();
        }
    }),

    BOTTOM(Constants.BOTTOM, new PositionHandler() {
        @Override
        public int handleRelativePosition(int width, int height, int parentWidth, int parentHeight) {
            // Places the banner flush with the far edge. For example, parentHeight 480 and
            // height 50 give 430.
            return parentHeight - height;
        }
    }, new ContentSpaceHandler() {
        @Override
        public void handleContentSpace(RelativeLayout.LayoutParams lp, BannerViewState state) {
            // Content ends above the banner, by the banner's height.
            lp.bottomMargin = state.getNewBanner().getHeight();
        }
    }),

    CENTER(Constants.CENTER, new PositionHandler() {
        @Override
        public int handleRelativePosition(int width, int height, int parentWidth, int parentHeight) {
            // Integer division rounds toward zero. For example, parentHeight 480 and height 50
            // give 215.
            return ((parentHeight - height) / 2);
        }
    }, new ContentSpaceHandler() {
        @Override
        public void handleContentSpace(RelativeLayout.LayoutParams lp, BannerViewState state) {
            // Any call throws, so callers must not use the space handler of CENTER.
            throw new RuntimeException("It's incorrect to handle free space when banner " +
                "show on the center of screen");
        }
    });

    private String position;
    private PositionHandler handler;
    private ContentSpaceHandler spaceHandler;

    VerticalPosition(String pos, PositionHandler handler, ContentSpaceHandler spaceHandler) {
        this.handler = handler;
        this.position = pos;
        this.spaceHandler = spaceHandler;
    }

    public PositionHandler getHandler() {
        return handler;
    }

    public String getPosition() {
        return position;
    }

    public ContentSpaceHandler getSpaceHandler() {
        return spaceHandler;
    }
}
