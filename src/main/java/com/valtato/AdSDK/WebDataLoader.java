/*
 * Sends one GET per loadData call to the set URI, with the entity map as query parameters, then
 * hands the response to the ResponseHandler registered for its content type. The result and the
 * next rule are kept in fields that getData and getNewRule read afterwards, and setUri must come
 * before loadData. On a failed request the result is cleared and the rule is reset to a fresh copy
 * of the standard rule.
 */
package com.valtato.AdSDK;

import android.net.Uri;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * Class for loading raw data(banners) from web-server.
 */
public class WebDataLoader {
    /**
     * Filled once from TypeOfRespose; a content type matches only when the header value equals a
     * type string exactly.
     */
    private static final Map<String, ResponseHandler> handlers = new HashMap<String, ResponseHandler>();

    private String uri;
    /**
     * Empty by default, so no query parameters are added.
     */
    private Map<String, String> entity = new HashMap<String, String>();
    private BannerInfo result;
    private Rule newRule;

    static {
        for(TypeOfRespose type: TypeOfRespose.values()) {
            handlers.put(type.getType(), type.getHandler());
        }
    }

    public WebDataLoader() {
        try {
            // Each loader owns a copy, so handlers calling setRule on it leave Constants.STD_RULE
            // unchanged.
            newRule = (Rule) Constants.STD_RULE.clone();
        } catch (CloneNotSupportedException e) {
        }
    }

    /**
     * Get data that was obtained from AD server. It is null after a failed request.
     * @return data from server
     */
    public BannerInfo getData() {
        return result;
    }

    /**
     * Get rule for new banner from server.
     */
    public Rule getNewRule() {
        return newRule;
    }

    /**
     * Loads data with banners from server
     */
    public BannerInfo loadData() throws IOException {
        BannerInfo ret = null;
        Uri.Builder builder = Uri.parse(uri).buildUpon();
        boolean currError = false;
        HttpResponse response = null;

        for (String key: entity.keySet()) {
            builder.appendQueryParameter(key, entity.get(key));
        }

        Log.v("Uri for request banner: " + builder.toString());

        HttpClient client = new DefaultHttpClient();
        HttpGet request = new HttpGet(builder.toString());

        HttpConnectionParams.setConnectionTimeout(request.getParams(), Constants.CONNECTION_TIMEOUT);
        HttpConnectionParams.setSoTimeout(request.getParams(), Constants.SOCKET_TIMEOUT);

        Log.v("Exec GET request with parameters");

        try {
            // Only a socket timeout is turned into a failure here; other IOExceptions from execute
            // leave this method.
            response = client.execute(request);
            // The request fails unless the reason phrase is exactly "OK", there is a body and a
            // handler exists for its content type.
            currError = !(Constants.OK.equals(response.getStatusLine().getReasonPhrase()) &&
                    response.getEntity() != null && response.getEntity().getContentType() != null &&
                    handlers.keySet().contains(response.getEntity().getContentType().getValue()));
        } catch (SocketTimeoutException e) {
            currError = true;
        }

        if (currError) {
            Log.v("Was some error");
            result = null;

            try {
                newRule = (Rule) Constants.STD_RULE.clone();
            } catch (CloneNotSupportedException e) {}
        } else {
            // The handler writes the next rule into newRule in place and may return null.
            result = handlers.get(response.getEntity().getContentType().getValue()).handle(response, newRule);
            Log.v("Was exec GET request");
            ret = result;
        }

        // Each call makes its own client, which is shut down here after the response is handled.
        client.getConnectionManager().shutdown();
        return ret;
    }

    public void setEntity(Map<String, String> entity) {
        this.entity = entity;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
