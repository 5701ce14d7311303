package com.valtato.AdSDK.exceptions;

/**
 * Thrown when an AdPlace holds more than its banner and one content view.
 */
public class IncorrectNumberOfSubViews extends RuntimeException {

	public IncorrectNumberOfSubViews(String message) {
		super(message);
	}
}
