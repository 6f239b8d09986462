/*
 * Implements the native ad renderer: createView inflates native_ad, and renderAdView writes the
 * ad's three texts into it and collects those text views, which getClickView returns to the
 * caller.
 */
package com.solrara.fangkuaixiaochudashi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.CustomNativeAd;
import com.solrara.fangkuaixiaochudashi.topon.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders a native ad's title, description and call-to-action into native_ad; those views are the
 * ad's click views.
 */
public class NativeDemoRender implements ATNativeAdRenderer<CustomNativeAd> {

    private Context mContext;
    /**
     * Cleared on each render, so it holds only the latest ad's three views; getClickView returns
     * this same list, not a copy.
     */
    private List<View> mClickView = new ArrayList<>();

    public NativeDemoRender(Context context) {
        mContext = context;
    }

    @Override
    public View createView(Context context, int networkFirmId) {
        // Inflates with mContext rather than the context argument, and with no parent, so the
        // caller attaches the view.
        return LayoutInflater.from(mContext).inflate(R.layout.native_ad, null);
    }

    @Override
    public void renderAdView(View view, CustomNativeAd ad) {
        mClickView.clear();
        bind(view, R.id.native_title, ad.getTitle());
        bind(view, R.id.native_desc, ad.getDescriptionText());
        bind(view, R.id.native_cta, ad.getCallToActionText());
    }

    private void bind(View view, int id, String text) {
        TextView textView = view.findViewById(id);
        textView.setText(text);
        mClickView.add(textView);
    }

    public List<View> getClickView() {
        return mClickView;
    }
}
