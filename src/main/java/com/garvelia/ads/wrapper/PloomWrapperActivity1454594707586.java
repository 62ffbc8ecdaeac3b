/*
 * Adds a top banner ad over an ordinary Activity's content and relays Activity lifecycle events to
 * an ad network manager that is created by reflection. Setup runs once, on the first onResume. It
 * resolves the resource package, inflates a hidden banner layout and builds the manager with the
 * banner as its parent. When the screen has a banner option, it attaches the banner above the
 * content, then calls the manager's onActivityCreate. Each time the banner reports a size,
 * updateContentMargin pushes the original content down by that height. Every lifecycle hook checks
 * adNetworkManager for null, which also covers a failed or disabled setup.
 */
package com.garvelia.ads.wrapper;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garvelia.ads.AdNetworkManagerBase;
import com.garvelia.ads.PloomLinearLayout;
import com.garvelia.ads.ViewUtil;
import com.garvelia.ads.data.vo.AdOptionVO;
import com.garvelia.ads.data.vo.AppScreenVO;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class PloomWrapperActivity1454594707586 extends Activity {
    protected AdNetworkManagerBase adNetworkManager;
    private ViewGroup androidContent;
    private ViewGroup rootGroup;
    private PloomLinearLayout bannerView;
    private View contentView;
    private ViewGroup contentGroup;
    /**
     * Set after the first initAds call so that later resumes do not inflate or attach the banner
     * again.
     */
    protected boolean initialized = false;
    protected String resourcePackageName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void initAds() {
        // The resource package name is read from an asset, falling back to the app's own package
        try {
            InputStream inputStream = getAssets().open("moolpx_pkg.cfg");
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Copies the asset one byte at a time until read returns -1 at end of stream.
            for (int i = inputStream.read(); i != -1; i = inputStream.read()) {
                outputStream.write(i);
            }
            inputStream.close();
            // Decodes the bytes with the platform default charset and uses the result without
            // trimming, so any whitespace in the asset becomes part of the package name.
            this.resourcePackageName = outputStream.toString();
        } catch (Exception ex) {
            this.resourcePackageName = getPackageName();
        }
        // A static field, so other ViewUtil users see this package too. It must be set before the
        // getIdentifier lookup below.
        ViewUtil.RESOURCE_PACKAGE_NAME = this.resourcePackageName;
        try {
            // getIdentifier returns 0 when the layout is missing. inflate then throws, the catch
            // prints the error and bannerView stays null, so null is what gets passed to
            // initNetworks.
            int bannerViewId = getApplication().getResources().getIdentifier("moolpx_view_banner", "layout", ViewUtil.RESOURCE_PACKAGE_NAME);
            this.bannerView = (PloomLinearLayout) getLayoutInflater().inflate(bannerViewId, null);
            // The banner stays hidden until its first resize pushes the content down.
            this.bannerView.setVisibility(View.INVISIBLE);
            // Each banner resize calls updateContentMargin, so the content offset follows the
            // banner's current height.
            this.bannerView.setOnPloomViewChangedListener(new PloomLinearLayout.OnPloomViewChanged() {
                @Override
                public void onResized(int width, int height) {
                    updateContentMargin(height);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.androidContent = findViewById(android.R.id.content);
        // Both fields refer to the same android.R.id.content view. rootGroup is the one the banner
        // is added to and the content child is read from.
        this.rootGroup = findViewById(android.R.id.content);
        try {
            // initNetworks catches its own errors. If the manager cannot be built, the field stays
            // null, getScreenVO throws, and the outer catch sets the manager to null.
            initNetworks(this.bannerView);
            AppScreenVO screenVO = this.adNetworkManager.getScreenVO();
            // With no screen configuration, ads are off for this activity: dropping the manager
            // makes every lifecycle hook skip it.
            if (screenVO == null) {
                this.adNetworkManager = null;
            } else {
                AdOptionVO bannerOptionVO = screenVO.getFirstOption("banner");
                if (bannerOptionVO != null) {
                    FrameLayout.LayoutParams bannerParams;
                    // These two networks get a fixed 50 dp height, e.g. 100 px at density 2.0; the
                    // others wrap their content. Both use full width and top gravity.
                    if (bannerOptionVO.networkCode.equals("stap") || bannerOptionVO.networkCode.equals("mobvista")) {
                        bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) ViewUtil.convertDpToPixel(50.0f, this), Gravity.TOP);
                    } else {
                        bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
                    }
                    // contentGroup is set to the first child of the window's root decor view.
                    this.contentGroup = (ViewGroup) getWindow().getDecorView().getRootView();
                    this.contentGroup = (ViewGroup) this.contentGroup.getChildAt(0);
                    // Adding at the last index draws the banner above the original content, which
                    // stays at child 0. That is where updateContentMargin looks for it.
                    this.rootGroup.addView(this.bannerView, this.rootGroup.getChildCount(), bannerParams);
                }
                // Runs after the banner is attached, and also when the screen has no banner
                // option.
                this.adNetworkManager.onActivityCreate();
            }
        } catch (Exception ex) {
            // Any failure during setup, including adding a null banner, leaves the activity
            // running without ads.
            ex.printStackTrace();
            this.adNetworkManager = null;
        }
    }

    /**
     * Offsets the first child (the original content) by the banner height, then shows the banner.
     * It assumes that child has FrameLayout params.
     */
    private void updateContentMargin(int height) {
        // Child 0 is the original content because the banner was appended after it.
        this.contentView = this.rootGroup.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
        // A banner that reports 100 px high gives the content a top margin of 100 px. Later
        // resizes overwrite the margin rather than adding to it.
        params.topMargin = height;
        // Setting the params again makes the view lay itself out with the new margin.
        this.contentView.setLayoutParams(params);
        this.bannerView.setVisibility(View.VISIBLE);
    }

    protected void initNetworks(ViewGroup parent) {
        try {
            // The manager class is looked up by name and must provide a public constructor taking
            // (Activity, String, ViewGroup).
            Class clazz = Class.forName("com.garvelia.ads.AdNetworkManager");
            // Passes this activity, the fixed string "mainActivity" and the banner view as the
            // parent.
            this.adNetworkManager = (AdNetworkManagerBase) clazz.getConstructor(Activity.class, String.class, ViewGroup.class).newInstance(this, "mainActivity", parent);
        } catch (Exception ex) {
            // On failure adNetworkManager keeps its previous value, which is null on the first
            // call.
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        // On the first start the manager is still null, because initAds runs later in onResume.
        // Only later starts reach onActivityStart.
        if (this.adNetworkManager != null) {
            this.adNetworkManager.onActivityStart();
        }
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Initializing before the forward below lets the very first resume reach the new manager.
        if (!this.initialized) {
            initAds();
            this.initialized = true;
        }
        if (this.adNetworkManager != null) {
            this.adNetworkManager.onActivityResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (this.adNetworkManager != null) {
            this.adNetworkManager.onActivityPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (this.adNetworkManager != null) {
            this.adNetworkManager.onActivityDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (this.adNetworkManager != null) {
            // The manager handles the press first. blockBackButton is then asked afterwards, so a
            // network that changes its state while handling the press affects this same press.
            this.adNetworkManager.onActivityonBackPressed();
            if (!this.adNetworkManager.blockBackButton()) {
                // The default back behavior runs only when the manager does not block it.
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (this.adNetworkManager != null) {
            // The manager gets the key first. Returning true consumes the event and skips the
            // Activity's default handling.
            ret = this.adNetworkManager.onActivityKeyDown(keyCode, event);
        }
        if (ret) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.adNetworkManager != null) {
            // Forwarded after the superclass has applied the new configuration.
            this.adNetworkManager.onActivityConfigurationChanged(newConfig);
        }
    }
}
