/*
 * Checks under Robolectric the rules the ad code rests on: option lookup by type and network in
 * config order, null for missing params, which networks AdNetworkManager builds from the raw
 * config, and how the banner is sized when its network has no fixed height.
 */
package com.garvelia.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.garvelia.adnetwork.HeyZapAdNetwork;
import com.garvelia.ads.data.vo.AdOptionVO;
import com.garvelia.ads.data.vo.AppScreenVO;
import com.garvelia.ads.wrapper.PloomWrapperActivity1454594707586;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules that the ad jobs rest on: options, networks, config and banner size. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    /**
     * Parses each text with the AdOptionVO constructor, so a text without a type or a network
     * throws and fails the test.
     */
    private static AppScreenVO screen(String... options) throws Exception {
        AppScreenVO screenVO = new AppScreenVO();
        for (String option : options) {
            screenVO.options.add(new AdOptionVO(new JSONObject(option)));
        }
        return screenVO;
    }

    @Test
    public void optionsAreFoundByTypeAndNetworkInOrder() throws Exception {
        // Options are 0 intro/stap, 1 exit/heyzap and 2 intro/heyzap. With no network filter,
        // intro finds 0; the network keeps only its own code, so its first option of any type is
        // 1, its intro is 2 and its exit is 1.
        AppScreenVO screenVO = screen("{type: intro, network: stap}", "{type: exit, network: heyzap}", "{type: intro, network: heyzap}");
        assertSame(screenVO.options.get(0), screenVO.getFirstOption("intro"));
        assertNull(screenVO.getFirstOption("banner"));
        HeyZapAdNetwork network = new HeyZapAdNetwork(screenVO, Robolectric.buildActivity(Activity.class).get(), null);
        assertSame(screenVO.options.get(1), network.firstNetworkOptionVO);
        assertSame(screenVO.options.get(2), network.introOptionVO);
        assertSame(screenVO.options.get(1), network.exitOptionVO);
    }

    @Test
    public void aMissingParamIsNull() throws Exception {
        AppScreenVO screenVO = screen("{type: intro, network: heyzap, params: {heyzap_publisher_id: p1}}", "{type: exit, network: heyzap}");
        assertEquals("p1", screenVO.options.get(0).getParamValue("heyzap_publisher_id"));
        // optString with a null fallback gives null both for an absent name and for an option
        // built without params.
        assertNull(screenVO.options.get(0).getParamValue("other"));
        assertNull(screenVO.options.get(1).getParamValue("heyzap_publisher_id"));
    }

    @Test
    public void theManagerMakesNetworksOnlyForKnownCodesOfAKnownScreen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ViewUtil.RESOURCE_PACKAGE_NAME = activity.getPackageName();
        // The test expects the shipped mainActivity screen to hold three options but only one
        // network, because only the HeyZap code has a class and each code counts once.
        AdNetworkManager manager = new AdNetworkManager(activity, "mainActivity", null);
        assertEquals(3, manager.getScreenVO().options.size());
        assertEquals(1, manager.networks.size());
        assertTrue(manager.networks.get(0) instanceof HeyZapAdNetwork);
        AdNetworkManager unknown = new AdNetworkManager(activity, "noSuchScreen", null);
        // A screen name that the config lacks returns before screenVO is set.
        assertNull(unknown.getScreenVO());
        assertTrue(unknown.networks.isEmpty());
    }

    @Test
    public void aBannerOfAnotherNetworkWrapsItsContent() {
        PloomWrapperActivity1454594707586 activity = Robolectric.setupActivity(OtherBannerActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, content.getChildAt(content.getChildCount() - 1).getLayoutParams().height);
    }

    /** The shipped screen, with its banner option given to a network that has no fixed height. */
    public static class OtherBannerActivity extends PloomWrapperActivity1454594707586 {
        @Override
        protected void initNetworks(ViewGroup parent) {
            super.initNetworks(parent);
            // Runs after the base call, so the options already exist; the new code has no network
            // class, and the test above expects the banner then to wrap its content.
            this.adNetworkManager.getScreenVO().getFirstOption("banner").networkCode = "admob";
        }
    }
}
