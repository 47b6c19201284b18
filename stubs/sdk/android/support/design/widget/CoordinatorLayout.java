// Stand-in for the Android Support Library (served by no registry here), which SmartRefreshLayout (InformationFragment's
// refresh layout, io.github.scwang90:refresh-layout-kernel) is built against: hands on to its AndroidX class.
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    /**
     * The support class also has AttributeSet constructors.
     */
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
