/*
 * Maps a banner's width and height, and its parent's, to one int position.
 */
package com.valtato.AdSDK;

interface PositionHandler {
    public int handleRelativePosition (int width, int height, int parentWidth, int parentHeight);
}
