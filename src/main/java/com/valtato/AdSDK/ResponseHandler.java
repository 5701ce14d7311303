package com.valtato.AdSDK;

import java.io.IOException;

import org.apache.http.HttpResponse;

/**
 * Interface for response handler from html client. It helps to get different response from
 * differents AD server without modifying class WebDataLoader. It also expands AD SDK protocol
 * from server side to client without modifying client SDK.
 */
public interface ResponseHandler {
    /**
     * Builds a banner from the response and writes the next rule into newRule.
     */
    public BannerInfo handle (HttpResponse response, Rule newRule) throws IOException;
}
