/*
 * Keeps one shared, eagerly created list of open activities and finishes groups of them. The list
 * only shrinks through removeActivity, so finish() alone leaves an entry in place until that call
 * comes.
 */
package core.common.app.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的页面栈: BaseActivity 创建时加入、销毁时移除
 */
public class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭除 cls 之外的所有页面
     */
    public void finishAllExcept(Class<?> cls) {
        // Iterates over a copy so that removeActivity, if called during the loop, cannot break the
        // iteration; the class test is exact, so subclasses of cls are finished too.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != cls) {
                activity.finish();
            }
        }
    }

    /**
     * 回到首页: 首页在栈底, 关闭它之上的所有页面
     */
    public void backToHome() {
        // Stops before index 0, so the first entry stays; with one entry or none, nothing is
        // finished.
        for (int i = activities.size() - 1; i > 0; i--) {
            activities.get(i).finish();
        }
    }

    /**
     * 关闭所有页面 (退出登录)
     */
    public void clear() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
