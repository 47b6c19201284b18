/*
 * Plain holder of one tab's values, all public and mutable; fragmentClass is a class, not an
 * instance, so whoever reads it creates the page.
 */
package core.common.app.ui.tab;

/**
 * 底部导航的一项: 图标、标题、角标数与对应的页面
 */
public class TabItem {

    public int iconRes;
    public int title;
    public int dotNum;
    public Class<?> fragmentClass;

    public TabItem(int iconRes, int title, int dotNum, Class<?> fragmentClass) {
        this.iconRes = iconRes;
        this.title = title;
        this.dotNum = dotNum;
        this.fragmentClass = fragmentClass;
    }
}
