/*
 * Connects the HeyZap SDK to the ad lifecycle. On create it starts the SDK with the publisher id
 * from the first network option and, if an intro option exists, shows an interstitial right away.
 * On back press it shows one exit interstitial. blockBackButton reports true only while that exit
 * option is still set. The remaining lifecycle hooks just defer to the superclass.
 */
package com.garvelia.adnetwork;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;
import com.garvelia.ads.AbstractAdNetwork;
import com.garvelia.ads.data.vo.AppScreenVO;

public class HeyZapAdNetwork extends AbstractAdNetwork {
    public static final String CODE = "heyzap";
    private String introType = null;
    private String exitType = null;

    public HeyZapAdNetwork(AppScreenVO screenVO, Activity context, ViewGroup bannerContainer) {
        super("heyzap", screenVO, context, bannerContainer);
    }

    @Override
    public void onActivityCreate() {
        super.onActivityCreate();
        String publisherId = this.firstNetworkOptionVO.getParamValue("heyzap_publisher_id");
        // The SDK is started before the optional intro interstitial below is displayed, and before
        // any later exit interstitial.
        HeyzapAds.start(publisherId, this.context);
        // A null intro option means no interstitial is shown on create.
        if (this.introOptionVO != null) {
            InterstitialAd.display(this.context);
        }
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
    }

    @Override
    public boolean blockBackButton() {
        // Becomes false once the back handler below has cleared the exit option, so later back
        // presses are not blocked.
        return this.exitOptionVO != null;
    }

    @Override
    public void onActivityonBackPressed() {
        if (this.exitOptionVO != null) {
            InterstitialAd.display(this.context);
            // The exit interstitial is shown only once
            this.exitOptionVO = null;
        }
        // The superclass handler runs on every back press, whether or not an interstitial was
        // shown.
        super.onActivityonBackPressed();
    }

    @Override
    public boolean onActivityKeyDown(int keyCode, KeyEvent event) {
        return super.onActivityKeyDown(keyCode, event);
    }
}
