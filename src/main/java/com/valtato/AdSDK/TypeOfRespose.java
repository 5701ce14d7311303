/*
 * Maps response content types to ResponseHandlers, and WebDataLoader picks one by the response's
 * content type. Each handler joins the body's lines without line breaks, builds a BannerInfo in
 * the default style, and writes the next rule into the Rule it is given through setRule, so the
 * caller's Rule changes in place.
 */
package com.valtato.AdSDK;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public enum TypeOfRespose {
    JSON(Constants.JSON_CONTENT, new ResponseHandler() {
        @Override
        public BannerInfo handle(HttpResponse response, Rule newRule) throws IOException{
            Log.v("Start handler: " + getClass().getName() + " : " + this.toString());
            InputStream in = response.getEntity().getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            BannerInfo res = null;
            StringBuilder jsonString = new StringBuilder();
            ServerAnswer answ;
            Gson gson = new GsonBuilder().setPrettyPrinting().create();

            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                jsonString.append(line);
            }

            // The body is parsed as JSON and its string value is parsed again into ServerAnswer,
            // so the answer must arrive as JSON encoded inside a JSON string.
            answ = gson.fromJson(new JsonParser().parse(jsonString.toString()).getAsString(),
                ServerAnswer.class);

            if (answ.isCorrect()) {
                answ.setStyle(Constants.Style.DEFSTYLE, Constants.Style.DEFSTYLE_TAG);
                res = answ.getBannerInfo();
            }

            // The rule is set from the answer even when the answer is not correct and null is
            // returned.
            newRule.setRule(answ.getRule());
            Log.v("Was got Banner : " + res);
            return res;
        }
    }),

    HTML(Constants.HTML_CONTENT, new ResponseHandler() {
        @Override
        public BannerInfo handle(HttpResponse response, Rule newRule) throws IOException {
            Log.v("Start handler: " + getClass().getName() + " : " + this.toString());
            Header displayHeader [] = response.getHeaders(Constants.X_AD_CODE_DISPLAY);
            int time = -1;

            // Display time is read only when exactly one such header is present; otherwise, or
            // when the value is not an integer (NumberFormatException is a RuntimeException), it
            // stays -1.
            if (1 == displayHeader.length) {
                try {
                    time = Integer.valueOf(displayHeader[0].getValue());
                } catch (RuntimeException e) {}
            }

            InputStream in = response.getEntity().getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder bannersSet = new StringBuilder();

            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                bannersSet.append(line);
            }

            // The single banner goes through a BannersArray so that the array's applyStyle applies
            // the default style to it; element 0 is that banner.
            BannersArray bannerSet = new BannersArray();
            BannerInfo banner = new BannerInfo(bannersSet.toString(), time);
            // An HTML answer names no place or size, which BannerView needs: it takes the
            // bundled banner's.
            banner.setWidth(320);
            banner.setHeight(50);
            banner.setLayoutPosition(Constants.CENTER, Constants.BOTTOM);
            bannerSet.addBanner(banner);
            bannerSet.applyStyle(Constants.Style.DEFSTYLE, Constants.Style.DEFSTYLE_TAG);

            Log.v("Was got BannersArray : " + bannerSet.getDebugInfo());
            // HTML answers carry no rule, so the standard rule's string is used.
            newRule.setRule(Constants.STD_RULE.getRule());
            return bannerSet.get(0);
        }
    });

    private String type;
    private ResponseHandler handler;

    TypeOfRespose(String type, ResponseHandler handler) {
        this.type = type;
        this.handler = handler;
    }

    public ResponseHandler getHandler() {
        return handler;
    }

    public String getType() {
        return type;
    }
}
