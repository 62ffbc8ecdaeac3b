/*
 * Adds a top banner ad over a NativeActivity's content and relays lifecycle events to an ad
 * network manager that is created by reflection. On the first onResume, initAds resolves the
 * resource package name and inflates a hidden banner. It then builds the manager with that banner
 * as parent and, when the screen configuration has a banner option, attaches the banner above the
 * content before calling onActivityCreate. The banner's resize callback feeds updateContentMargin,
 * which offsets the content by the banner's height. A null adNetworkManager, whether from failure
 * or missing configuration, makes every hook fall back to plain NativeActivity behavior.
 */
package com.garvelia.ads.wrapper;

import android.app.Activity;
import android.app.NativeActivity;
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

public class PloomWrapperActivity1454594707587 extends NativeActivity {
    protected AdNetworkManagerBase adNetworkManager;
    private ViewGroup androidContent;
    private ViewGroup rootGroup;
    private PloomLinearLayout bannerView;
    private View contentView;
    private ViewGroup contentGroup;
    /**
     * Keeps initAds to a single run across repeated onResume calls.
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
            // Reads the asset byte by byte until read returns -1 at end of stream.
            for (int i = inputStream.read(); i != -1; i = inputStream.read()) {
                outputStream.write(i);
            }
            inputStream.close();
            // Uses the platform default charset and does not trim, so the asset's exact text
            // becomes the package name.
            this.resourcePackageName = outputStream.toString();
        } catch (Exception ex) {
            this.resourcePackageName = getPackageName();
        }
        // Static and shared; the identifier lookup below depends on it being set first.
        ViewUtil.RESOURCE_PACKAGE_NAME = this.resourcePackageName;
        try {
            // A missing layout yields id 0, so inflate throws. The error is printed and bannerView
            // stays null, and that null then becomes the parent passed to initNetworks.
            int bannerViewId = getApplication().getResources().getIdentifier("moolpx_view_banner", "layout", ViewUtil.RESOURCE_PACKAGE_NAME);
            this.bannerView = (PloomLinearLayout) getLayoutInflater().inflate(bannerViewId, null);
            // Hidden; updateContentMargin makes the banner visible after it has a size.
            this.bannerView.setVisibility(View.INVISIBLE);
            // The listener ties the content offset to each size the banner reports.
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
        // Both fields refer to the same content view. rootGroup receives the banner and supplies
        // the content child.
        this.rootGroup = findViewById(android.R.id.content);
        try {
            // Because initNetworks swallows its errors, a failed reflection leaves the manager
            // null. getScreenVO then throws, and the catch below disables ads.
            initNetworks(this.bannerView);
            AppScreenVO screenVO = this.adNetworkManager.getScreenVO();
            // With no screen configuration, the manager is dropped so the lifecycle hooks ignore
            // ads entirely.
            if (screenVO == null) {
                this.adNetworkManager = null;
            } else {
                AdOptionVO bannerOptionVO = screenVO.getFirstOption("banner");
                if (bannerOptionVO != null) {
                    FrameLayout.LayoutParams bannerParams;
                    // Fixed 50 dp height for these networks, e.g. 150 px at density 3.0; the
                    // others use wrap_content. All are full width and top-aligned.
                    if (bannerOptionVO.networkCode.equals("stap") || bannerOptionVO.networkCode.equals("mobvista")) {
                        bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) ViewUtil.convertDpToPixel(50.0f, this), Gravity.TOP);
                    } else {
                        bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
                    }
                    // contentGroup ends up as the first child of the window's root decor view.
                    this.contentGroup = (ViewGroup) getWindow().getDecorView().getRootView();
                    this.contentGroup = (ViewGroup) this.contentGroup.getChildAt(0);
                    // The banner is appended last, so it draws over the content and leaves the
                    // content at child 0 for updateContentMargin.
                    this.rootGroup.addView(this.bannerView, this.rootGroup.getChildCount(), bannerParams);
                }
                // Called whether or not a banner option exists, but only once the banner has been
                // attached.
                this.adNetworkManager.onActivityCreate();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any setup failure, such as adding a null banner, leaves the activity without ads.
            this.adNetworkManager = null;
        }
    }

    /**
     * Sets the content's top margin to the banner height, e.g. a 150 px banner gives a 150 px
     * margin, then reveals the banner. It casts child 0's params to FrameLayout params, and each
     * resize replaces the previous margin.
     */
    private void updateContentMargin(int height) {
        this.contentView = this.rootGroup.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
        params.topMargin = height;
        // Reassigning the params makes the content lay itself out again with the new margin.
        this.contentView.setLayoutParams(params);
        this.bannerView.setVisibility(View.VISIBLE);
    }

    protected void initNetworks(ViewGroup parent) {
        try {
            // Loaded by name; the class must expose a public (Activity, String, ViewGroup)
            // constructor.
            Class clazz = Class.forName("com.garvelia.ads.AdNetworkManager");
            // Passes this activity, the fixed string "mainActivity" and the banner as the parent.
            this.adNetworkManager = (AdNetworkManagerBase) clazz.getConstructor(Activity.class, String.class, ViewGroup.class).newInstance(this, "mainActivity", parent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        // The first start happens before onResume has created the manager, so only later starts
        // are forwarded.
        if (this.adNetworkManager != null) {
            this.adNetworkManager.onActivityStart();
        }
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Initialization comes before the forward so that the first resume also reaches the
        // manager.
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
            // The manager sees the press first, and its state after handling it decides whether
            // back is blocked.
            this.adNetworkManager.onActivityonBackPressed();
            if (!this.adNetworkManager.blockBackButton()) {
                super.onBackPressed();
                // Both branches return so that the default handler below runs only when there is
                // no manager.
                return;
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (this.adNetworkManager != null) {
            // A true result from the manager consumes the key before NativeActivity's own
            // handling.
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
            // Forwarded only after the superclass has handled the change.
            this.adNetworkManager.onActivityConfigurationChanged(newConfig);
        }
    }
}
