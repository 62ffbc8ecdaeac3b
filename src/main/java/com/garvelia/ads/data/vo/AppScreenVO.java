package com.garvelia.ads.data.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad options of one screen, in the order the config gives them.
 */
public class AppScreenVO {
    /**
     * Order matters: lookups return the earliest match, so of two intros only the first is ever
     * used.
     */
    public List<AdOptionVO> options = new ArrayList<AdOptionVO>();

    /**
     * Matches any network.
     */
    public AdOptionVO getFirstOption(String type) {
        return getFirstOption(type, null);
    }

    /** The first option of the type and network; a null type or network matches any. */
    public AdOptionVO getFirstOption(String type, String networkCode) {
        for (AdOptionVO optionVO : this.options) {
            if ((type == null || type.equals(optionVO.type))
                    && (networkCode == null || networkCode.equals(optionVO.networkCode))) {
                return optionVO;
            }
        }
        return null;
    }
}
