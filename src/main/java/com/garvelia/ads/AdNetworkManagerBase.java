package com.garvelia.ads;

import android.content.res.Configuration;
import android.view.KeyEvent;

import com.garvelia.ads.data.vo.AppScreenVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a screen's ad networks and passes each activity event to every one of them.
 */
public abstract class AdNetworkManagerBase {
    /**
     * Stays null when the config has no such screen, and networks is then empty.
     */
    protected AppScreenVO screenVO = null;
    protected List<AbstractAdNetwork> networks = new ArrayList<AbstractAdNetwork>();

    /** The screen's options, or null when the config has no such screen. */
    public AppScreenVO getScreenVO() {
        return this.screenVO;
    }

    /**
     * Networks are called in the order they were added. An exception in one stops the calls to the
     * rest.
     */
    public void onActivityCreate() {
        for (AbstractAdNetwork network : this.networks) {
            network.onActivityCreate();
        }
    }

    public void onActivityStart() {
        for (AbstractAdNetwork network : this.networks) {
            network.onActivityStart();
        }
    }

    public void onActivityResume() {
        for (AbstractAdNetwork network : this.networks) {
            network.onActivityResume();
        }
    }

    public void onActivityPause() {
        for (AbstractAdNetwork network : this.networks) {
            network.onActivityPause();
        }
    }

    public void onActivityDestroy() {
        for (AbstractAdNetwork network : this.networks) {
            network.onActivityDestroy();
        }
    }

    public void onActivityonBackPressed() {
        for (AbstractAdNetwork network : this.networks) {
            network.onActivityonBackPressed();
        }
    }

    /** True when any network blocks the back button. */
    public boolean blockBackButton() {
        boolean block = false;
        for (AbstractAdNetwork network : this.networks) {
            // The non-short-circuit |= asks every network, even after one has returned true.
            block |= network.blockBackButton();
        }
        return block;
    }

    /** Passes the key to every network; true when any of them handled it. */
    public boolean onActivityKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        for (AbstractAdNetwork network : this.networks) {
            // Every network still sees the key after an earlier one has handled it.
            handled |= network.onActivityKeyDown(keyCode, event);
        }
        return handled;
    }

    public void onActivityConfigurationChanged(Configuration newConfig) {
        for (AbstractAdNetwork network : this.networks) {
            network.onActivityConfigurationChanged(newConfig);
        }
    }
}
