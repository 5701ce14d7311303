package com.valtato.AdSDK.exceptions;

/**
 * Thrown when a banner's horizontal or vertical position is not one of the known names.
 */
public class IncorrectPosition extends RuntimeException {
}
