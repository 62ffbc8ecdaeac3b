package com.garvelia.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.garvelia.ads.data.vo.AdOptionVO;
import com.garvelia.ads.data.vo.AppScreenVO;

/**
 * Base of each ad network: picks this network's options of the screen. Its hooks do nothing
 * unless a network overrides them.
 */
public abstract class AbstractAdNetwork {
    protected Activity context;
    /** The screen's first option of this network, whatever its type. */
    protected AdOptionVO firstNetworkOptionVO;
    /** The screen's first "intro" option of this network, or null. */
    protected AdOptionVO introOptionVO;
    /** The screen's first "exit" option of this network, or null. */
    protected AdOptionVO exitOptionVO;

    /**
     * The code picks which options count as this network's. The banner container is not kept here,
     * so a network that needs it must keep it itself.
     */
    public AbstractAdNetwork(String code, AppScreenVO screenVO, Activity context, ViewGroup bannerContainer) {
        this.context = context;
        this.firstNetworkOptionVO = screenVO.getFirstOption(null, code);
        // Each option field is null when the screen has no match, so a network must check before
        // using it.
        this.introOptionVO = screenVO.getFirstOption("intro", code);
        this.exitOptionVO = screenVO.getFirstOption("exit", code);
    }

    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityDestroy() {
    }

    public void onActivityonBackPressed() {
    }

    /**
     * False lets the back press go ahead. A network returns true to hold it.
     */
    public boolean blockBackButton() {
        return false;
    }

    /**
     * False means this network did not handle the key.
     */
    public boolean onActivityKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onActivityConfigurationChanged(Configuration newConfig) {
    }
}
