package com.valtato.AdSDK;

/**
 * Apply all "rules" of banner from rule tag when banner rules are updates.
 */
public interface RuleHandler {
    /**
     * Returns true if the view now holds a banner to show.
     */
    public boolean handle (BannerViewState view, WebDataLoader loader);
}
