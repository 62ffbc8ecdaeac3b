package com.garvelia.ads;

import android.app.Activity;
import android.content.res.Resources;
import android.view.ViewGroup;

import com.garvelia.adnetwork.HeyZapAdNetwork;
import com.garvelia.ads.data.vo.AdOptionVO;
import com.garvelia.ads.data.vo.AppScreenVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Scanner;
import java.util.Set;

/**
 * The app's manager, created by the wrapper by name: reads the screen's options from the raw
 * resource "config" and creates the networks that they name.
 */
public class AdNetworkManager extends AdNetworkManagerBase {

    public AdNetworkManager(Activity activity, String screenName, ViewGroup bannerContainer) throws JSONException {
        Resources resources = activity.getResources();
        // The config is found by name in RESOURCE_PACKAGE_NAME, so the wrapper must set that
        // first. A missing resource gives id 0, and openRawResource then throws.
        int configId = resources.getIdentifier("config", "raw", ViewUtil.RESOURCE_PACKAGE_NAME);
        // The \A delimiter makes next() return the whole resource as one token. An empty resource
        // makes next() throw.
        Scanner scanner = new Scanner(resources.openRawResource(configId), "UTF-8").useDelimiter("\\A");
        JSONArray options = new JSONObject(scanner.next()).optJSONArray(screenName);
        scanner.close();
        // A screen the config doesn't name leaves screenVO null and creates no networks.
        if (options == null) {
            return;
        }
        this.screenVO = new AppScreenVO();
        // Each code is kept once, in first-seen order, so several options of one network still
        // create one network.
        Set<String> networkCodes = new LinkedHashSet<String>();
        for (int i = 0; i < options.length(); i++) {
            // A non-object entry, or one missing type or network, throws and fails the whole
            // screen.
            AdOptionVO optionVO = new AdOptionVO(options.getJSONObject(i));
            this.screenVO.options.add(optionVO);
            networkCodes.add(optionVO.networkCode);
        }
        // One network for each code that this app has a network class for; other codes create none.
        for (String networkCode : networkCodes) {
            if (networkCode.equals(HeyZapAdNetwork.CODE)) {
                this.networks.add(new HeyZapAdNetwork(this.screenVO, activity, bannerContainer));
            }
        }
    }
}
