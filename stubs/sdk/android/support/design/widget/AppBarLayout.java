// Stand-in for the Android Support Library (served by no registry here), which SmartRefreshLayout (InformationFragment's
// refresh layout, io.github.scwang90:refresh-layout-kernel) is built against: hands on to its AndroidX class.
package android.support.design.widget;

import android.content.Context;

public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
    /**
     * Only this constructor exists here; the support class also takes an AttributeSet.
     */
    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        super.addOnOffsetChangedListener(listener);
    }

    public interface OnOffsetChangedListener extends com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {
    }
}
