package com.garvelia.ads.data.vo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad option of a screen: its type ("banner", "intro", "exit"), its network and its params.
 */
public class AdOptionVO {
    public String type;
    public String networkCode;
    private JSONObject params;

    /** Reads {"type": ..., "network": ..., "params": {name: value, ...}}; the params may be left out. */
    public AdOptionVO(JSONObject json) throws JSONException {
        this.type = json.getString("type");
        this.networkCode = json.getString("network");
        // A params value that is not an object throws. Absent params give an empty object, so
        // params is never null.
        this.params = json.has("params") ? json.getJSONObject("params") : new JSONObject();
    }

    /** The named param, or null when the option has none of that name. */
    public String getParamValue(String name) {
        // A value that is not a string comes back as its text.
        return this.params.optString(name, null);
    }
}
