/*
 * Shows a banner ad at the bottom of an overlay layer that init adds over the whole host
 * container; init must run before showBanner or hideBanner, since both use that layer. showBanner
 * reveals the layer and, unless a banner is already requested, builds an ATBannerView for the
 * placement, adds it and starts loading. The listener reports shows and clicks to HotCloudManager,
 * and on failure or close it takes the view out and clears isLoad so the next showBanner builds
 * another. hideBanner only hides the layer and leaves the view and isLoad as they are.
 */
package com.solrara.fangkuaixiaochudashi;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.solrara.fangkuaixiaochudashi.hotCloud.HotCloudManager;

public class ADBannerManager {

    private ATBannerView mBannerView;
    private static ADBannerManager instance;
    private RelativeLayout mBannerContainer;
    private Boolean isLoad = false;
    /**
     * Placement id used both to load the banner and to tag the show and click reports.
     */
    private String nowCodeId = "YOUR_BANNER_PLACEMENT_ID";

    public static ADBannerManager getInstance() {
        if (instance == null) {
            instance = new ADBannerManager();
        }
        return instance;
    }

    public void init(Context context, RelativeLayout relativeLayout){
        // The layer fills the host container, so ALIGN_PARENT_BOTTOM in showBanner pins the banner
        // to the container's bottom edge.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mBannerContainer = new RelativeLayout(context);
        relativeLayout.addView(mBannerContainer, layoutParams);
    }

    public void showBanner(Activity activity){
        mBannerContainer.setVisibility(View.VISIBLE);
        // The view is built and requested once; until it fails or is closed, later calls only
        // make the overlay visible again.
        if (isLoad){
            return;
        }
        mBannerView = new ATBannerView(activity);
        mBannerView.setUnitId(nowCodeId);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int wid = dm.widthPixels;
        // Full screen width by a fixed 200 pixels, not scaled by density; on a screen 1080 pixels
        // wide the banner is 1080 by 200 px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(wid, 200);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mBannerView.setLayoutParams(layoutParams);
        // 添加布局组件
        mBannerContainer.addView(mBannerView);

        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {

            }

            @Override
            public void onBannerFailed(AdError adError) {
                // Unlike onBannerClose, this removes the view from the overlay directly, since
                // that is where showBanner added it.
                mBannerContainer.removeView(mBannerView);
                isLoad = false;

            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                HotCloudManager.getInstance().adClick(nowCodeId);
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                HotCloudManager.getInstance().adShow(nowCodeId, "1");
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                // Closing removes only the banner view; the overlay keeps its visibility, and the next
                // showBanner requests a new banner.
                if (mBannerView != null) {
                    if (mBannerView.getParent() != null) {
                        ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                    }
                }
                isLoad = false;
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {

            }
        });

        mBannerView.loadAd();
        // Set after the request; onBannerFailed and onBannerClose reset it.
        isLoad = true;
    }

    public void hideBanner(){
        mBannerContainer.setVisibility(View.INVISIBLE);
    }
}
