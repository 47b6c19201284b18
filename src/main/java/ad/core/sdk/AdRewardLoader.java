package ad.core.sdk;

import ad.core.BaseActivity2;

/**
 * The banner waterfall under the name the article page uses.
 */
public class AdRewardLoader extends BaseActivity2 {
}
