// Stand-in for the Android Support Library (served by no registry here), which SmartRefreshLayout (InformationFragment's
// refresh layout, io.github.scwang90:refresh-layout-kernel) is built against: hands on to its AndroidX class.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
