package com.valtato.AdSDK;

import android.view.Gravity;

import java.util.HashMap;
import java.util.Map;

/**
 * Class for answer from server. Deserialization from JSON is DERIVED automatically by gson library.
 */
public class ServerAnswer {
    /**
     * Field names match the JSON keys, because gson maps keys to fields by name.
     */
    private boolean correct;
    private int size_w;
    private int size_h;
    private String text;
    private int refresh_rate;
    private String rule;

    private String style;
    private String bannerTextIndicator;

    private String layoutx, layouty;

    private static final Map<String, Integer> positions = new HashMap<String, Integer>();

    static {
        positions.put(Constants.LEFT, Gravity.LEFT);
        positions.put(Constants.CENTER, Gravity.CENTER_HORIZONTAL);
        positions.put(Constants.RIGHT, Gravity.RIGHT);

        positions.put(Constants.TOP, Gravity.TOP);
        positions.put(Constants.CENTER, Gravity.CENTER_VERTICAL);
        positions.put(Constants.BOTTOM, Gravity.BOTTOM);
    }

    public BannerInfo getBannerInfo() {
        // This is only checked when assertions are enabled.
        assert correct && style != null && bannerTextIndicator != null;
        BannerInfo ret = new BannerInfo();
        // The indicator is a regex. The banner text goes between the parts before and after it.
        // For example, "<b>banner_text</b>" becomes "<b>" + text + "</b>". The limit -1 keeps an
        // empty part after the indicator.
        String styleParts[] = style.split(bannerTextIndicator, -1);

        ret.setDisplayTime(refresh_rate);
        ret.setText(styleParts[0] + getText() + styleParts[1]);
        ret.setLayoutPosition(layoutx, layouty);
        ret.setHeight(size_h);
        ret.setWidth(size_w);
        return ret;
    }

    public int getRefresh_rate() {
        return refresh_rate;
    }

    public String getRule() {
        return rule;
    }

    public int getSize_h() {
        return size_h;
    }

    public int getSize_w() {
        return size_w;
    }

    public String getText() {
        return text;
    }

    public boolean isCorrect() {
        return correct;
    }

    /**
     * Must be called before getBannerInfo().
     */
    public void setStyle(String style, String textIndicator) {
        this.style = style;
        this.bannerTextIndicator = textIndicator;
    }
}
