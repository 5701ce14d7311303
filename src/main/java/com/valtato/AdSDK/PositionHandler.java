package com.valtato.AdSDK;

/**
 * Computes an offset along one axis from container and parent sizes.
 */
interface PositionHandler {
    public int handleRelativePosition (int parentPos, int containterSize, int managedSize, int delta);
}
