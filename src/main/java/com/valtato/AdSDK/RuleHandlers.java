/*
 * Pairs each numeric index with a RuleHandler that puts a banner into a BannerViewState and
 * returns whether it did. One hides the view with an empty banner, one shows the result and rule
 * of the WebDataLoader's last load, and one shows a bundled HTML asset.
 */
package com.valtato.AdSDK;

import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public enum RuleHandlers  {
    /**
     * Always succeeds: a zero-size banner with display time 15 replaces the current one, and the
     * view is set GONE.
     */
    NOTHING_TO_SHOW(0, new RuleHandler() {
        @Override
        public boolean handle(BannerViewState view, WebDataLoader loader) {
            BannerInfo info = new BannerInfo();

            info.setWidth(0);
            info.setHeight(0);
            info.setLayoutPosition(Constants.CENTER, Constants.BOTTOM);
            info.setText("");
            info.setBaseUrl(null);
            info.setDisplayTime(15);

            view.setNewBanner(info);
            view.setVisibility(View.GONE);

            return true;
        }
    }),

    LOAD_FROM_INTERNET(1, new RuleHandler() {
        @Override
        public boolean handle(BannerViewState view, WebDataLoader loader) {
            boolean res = true;
            // getData sends no request; it returns what the last loadData stored. After a failed
            // load that is null, so the view is left unchanged and false is returned.
            BannerInfo inf = loader.getData();

            if (inf != null) {
                view.setNewBanner(inf);
                view.setCurrentRule(loader.getNewRule());
                view.setVisibility(View.VISIBLE);
            } else res = false;

            return res;
        }
    }),

    LOAD_FROM_LOCAL(2, new RuleHandler() {
        @Override
        public boolean handle(BannerViewState view, WebDataLoader loader) {
            boolean res = false;

            // Try-with-resources closes the asset; any IOException while opening or reading
            // returns false and leaves the view unchanged.
            try (InputStream stream = view.getContext().getAssets().open(Constants.STD_HTML_FILE)) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

                // The buffer is sized by available() on the asset stream, which counts bytes, so
                // it holds every char they decode to; reads go on until it is full or the file ends.
                char [] adSource = new char[stream.available()];
                int length = 0, read;
                // read returns -1 at end of file, or 0 once the buffer is full and no room is
                // asked for.
                while ((read = reader.read(adSource, length, adSource.length - length)) > 0) {
                    length += read;
                }
                String ad = new String(adSource, 0, length);

                BannerInfo info = new BannerInfo();

                info.setWidth(320);
                info.setHeight(50);
                info.setLayoutPosition(Constants.CENTER, Constants.BOTTOM);
                info.setText(ad);
                info.setBaseUrl(null);
                info.setDisplayTime(5);
                // The base URL points at the app's assets, so relative references in the HTML
                // resolve there; it overrides the null set just above.
                info.setBaseUrl("file:///android_asset");

                view.setNewBanner(info);
                view.setVisibility(View.VISIBLE);
                res = true;
            } catch (IOException e) {}

            return res;
        }
    });

    private int index;
    private RuleHandler handler;

    RuleHandlers (int index, RuleHandler handler) {
        this.index = index;
        this.handler = handler;
    }

    public RuleHandler getHandler() {
        return handler;
    }

    public int getIndex() {
        return index;
    }
}
