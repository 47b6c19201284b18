/*
 * Callback pair reporting either a produced Fragment or an error code and message.
 */
package app.ads.callback;

import androidx.fragment.app.Fragment;

/**
 * 回调
 */
public interface FragmentListener {

    void onFragment(Fragment fragment);

    void onError(String code, String message);

}
