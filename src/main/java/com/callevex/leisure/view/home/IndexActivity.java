/*
 * Hosts the main tabbed screen. Setup starts location updates, builds three or four fragment tabs
 * depending on ApiConfig.isEnabled(), shows the first tab, and asks the SetupPresenter for user
 * info, kind config and, in four-tab mode only, an app update check. The presenter answers through
 * the SetupView callbacks, which store results in the MySelfInfo and ConfigInfo singletons or show
 * a toast. Confirming an update offer downloads the APK with RxDownload, reports progress to the
 * dialog held in updateDialog, and opens the installer when done. A RxBus2 subscription reloads
 * user info on each UserInfoRefEvent until onDestroy disposes it.
 */
package com.callevex.leisure.view.home;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.callevex.leisure.R;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.base.BaseFragment;
import com.callevex.leisure.bean.ConfigInfo;
import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.bean.event.UserInfoRefEvent;
import com.callevex.leisure.bean.login.ConfigBean;
import com.callevex.leisure.bean.login.UserInfo;
import com.callevex.leisure.bean.other.AppUpdateBean;
import com.callevex.leisure.util.StatusBarUtil;
import com.callevex.leisure.util.location.LocationUtil;
import com.callevex.leisure.util.log.LogUtil;
import com.callevex.leisure.util.photo.TackPicturesUtil;
import com.callevex.leisure.util.rxbus.RxBus2;
import com.callevex.leisure.view.home.fragment.HomeFragment;
import com.callevex.leisure.view.home.fragment.HomeFragmentShop;
import com.callevex.leisure.view.home.fragment.MyFragment;
import com.callevex.leisure.view.home.fragment.PostFragment;
import com.callevex.leisure.view.home.fragment.ScrollFragment;
import com.callevex.leisure.widget.tab.TabLayout;

import app.config.ApiConfig;
import app.dialog2.SingleButtonDialog;
import app.dialog2.UpdateDialog;
import app.setup.SetupPresenter;
import app.setup.SetupView;
import core.common.app.ui.tab.TabItem;

import io.reactivex.disposables.Disposable;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import zlc.season.rxdownload.RxDownload;
import zlc.season.rxdownload.entity.DownloadStatus;

public class IndexActivity extends BaseActivity implements TabLayout.OnTabClickListener, SetupView {

    public TabLayout tabLayout;
    public ArrayList<TabItem> tabItems;

    /**
     * Only initial sizes: initListeners replaces both arrays, so index i in fragmentClasses,
     * fragments and tabItems always refers to the same tab.
     */
    public Class[] fragmentClasses = new Class[4];
    public Fragment[] fragments = new Fragment[4];
    /**
     * Created by startLocation during initListeners; stopLocation in onDestroy dereferences it, so
     * setup must have run first.
     */
    public LocationUtil locationUtil;
    public SetupPresenter presenter;
    /**
     * 检测更新
     */
    public UpdateDialog updateDialog;
    /**
     * Becomes true when showAppUpdate opens the dialog and is never set back to false in this
     * class.
     */
    public boolean isUpdating = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initData2() {
        tabLayout = findView(R.id.tab);
    }

    @Override
    public void initListeners() {
        // The presenter must exist before the load calls below and before the event subscription
        // can call onUserInfoRefresh.
        presenter = new SetupPresenter(context, this);

        startLocation();
        tabItems = new ArrayList<>();


        // Enabled mode has three tabs (shop home, scroll, my); the else branch has four (home,
        // scroll, post, my).
        if (ApiConfig.isEnabled()) {
            fragmentClasses = new Class[3];
            fragments = new Fragment[3];
            try {
                fragmentClasses[0] = HomeFragmentShop.class;
                fragmentClasses[1] = ScrollFragment.class;
                fragmentClasses[2] = MyFragment.class;
                // newInstance needs a public no-arg constructor; if one call throws, the catch
                // prints it and every later slot stays null.
                fragments[0] = (BaseFragment) fragmentClasses[0].newInstance();
                fragments[1] = (BaseFragment) fragmentClasses[1].newInstance();
                fragments[2] = (BaseFragment) fragmentClasses[2].newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            tabItems.add(new TabItem(R.drawable.tab_home, R.string.info_app, 0, fragmentClasses[0]));
            tabItems.add(new TabItem(R.drawable.tab_chongwu, R.string.tab_chongwu, 0, fragmentClasses[1]));
            tabItems.add(new TabItem(R.drawable.tab_my, R.string.info_my, 0, fragmentClasses[2]));

        } else {
            fragmentClasses = new Class[4];
            fragments = new Fragment[4];
            try {
                fragmentClasses[0] = HomeFragment.class;
                fragmentClasses[1] = ScrollFragment.class;
                fragmentClasses[2] = PostFragment.class;
                fragmentClasses[3] = MyFragment.class;
                fragments[0] = (BaseFragment) fragmentClasses[0].newInstance();
                fragments[1] = (BaseFragment) fragmentClasses[1].newInstance();
                fragments[2] = (BaseFragment) fragmentClasses[2].newInstance();
                fragments[3] = (BaseFragment) fragmentClasses[3].newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            tabItems.add(new TabItem(R.drawable.tab_home, R.string.info_app, 0, fragmentClasses[0]));
            tabItems.add(new TabItem(R.drawable.tab_chongwu, R.string.tab_chongwu, 0, fragmentClasses[1]));
            tabItems.add(new TabItem(R.drawable.tab_post, R.string.tab_post, 0, fragmentClasses[2]));
            tabItems.add(new TabItem(R.drawable.tab_my, R.string.info_my, 0, fragmentClasses[3]));
        }

        // Tabs must be registered before selectTab(0), because selectTab reads tabItems and
        // onTabClick calls tabLayout.setTabSelect.
        tabLayout.setTabs(tabItems, this);
        selectTab(0);

        // Results come back asynchronously through showUserInfo and showKindConfig, or through
        // their error callbacks, which toast the message.
        presenter.loadUserInfo();
        presenter.loadKindConfig();

        if (!ApiConfig.isEnabled()) {
            presenter.checkAppUpdate();

        }


        // Each posted UserInfoRefEvent triggers a new user info request; the handle is kept so
        // onDestroy can dispose it.
        disposable = RxBus2.getInstance().toObservable(UserInfoRefEvent.class, this::onUserInfoRefresh);


    }

    /**
     * Only re-requests data; showUserInfo then overwrites the user, VIP flag and VIP end time in
     * MySelfInfo.
     */
    private void onUserInfoRefresh(UserInfoRefEvent userInfoRefEvent) throws Exception {

        presenter.loadUserInfo();

    }

    @Override
    public void showKindConfig(ConfigBean configBean) {
        ConfigInfo.getInstance().setConfigData(configBean);
    }

    @Override
    public void onTabClick(TabItem item) {
        // The tab position comes from tabItems.indexOf, so an item not in the list yields -1 and
        // matches no case.
        if (ApiConfig.isEnabled()) {
            switch (tabItems.indexOf(item)) {
                case 0:
                    setTitleBar(false, getStringById(R.string.info_app));
                    break;

                case 1:
                    setTitleBar(false, getStringById(R.string.tab_chongwu));
                    break;

                case 2:
                    setTitleBar(false, getStringById(R.string.info_my));
                    break;

            }

            // In three-tab mode index 2 is the My tab, which gets a transparent status bar; every
            // other tab uses title_bg.
            if (tabItems.indexOf(item) == 2) {
                StatusBarUtil.setStatusBar(this, ContextCompat.getColor(context, R.color.transparent));
            } else {
                StatusBarUtil.setStatusBar(this, ContextCompat.getColor(context, R.color.title_bg));
            }


            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Every added fragment is hidden first, so only one is visible after the commit;
            // fragments are hidden rather than replaced, so their views and state persist across
            // tab switches.
            for (Fragment fragment : fragments) {
                if (fragment.isAdded()) {
                    fragmentTransaction.hide(fragment);
                }
            }
            // An index of -1 makes fragments[index] throw ArrayIndexOutOfBoundsException; the
            // catch prints it and the transaction is never committed.
            try {
                int index = tabItems.indexOf(item);

                this.tabLayout.setTabSelect(index);
                // The first visit adds the fragment to main_content_frame and later visits only
                // show it; commitAllowingStateLoss lets the commit go through even after state has
                // been saved.
                if (fragments[index].isAdded()) {

                    fragmentTransaction
                            .show(fragments[index])
                            .commitAllowingStateLoss();

                } else {
                    fragmentTransaction.add(R.id.main_content_frame, fragments[index])
                            .commitAllowingStateLoss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            switch (tabItems.indexOf(item)) {
                case 0:
                    setTitleBar(false, getStringById(R.string.info_app));
                    break;

                case 1:
                    setTitleBar(false, getStringById(R.string.tab_chongwu));
                    break;
                case 3:
                    setTitleBar(false, getStringById(R.string.tab_post));
                    break;
                case 4:
                    setTitleBar(false, getStringById(R.string.info_my));
                    break;

            }

            // In four-tab mode index 3 is the My tab and gets the transparent status bar.
            if (tabItems.indexOf(item) == 3) {
                StatusBarUtil.setStatusBar(this, ContextCompat.getColor(context, R.color.transparent));
            } else {
                StatusBarUtil.setStatusBar(this, ContextCompat.getColor(context, R.color.title_bg));
            }


            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Same hide, then show-or-add sequence as the three-tab branch, over the four-element
            // array.
            for (Fragment fragment : fragments) {
                if (fragment.isAdded()) {
                    fragmentTransaction.hide(fragment);
                }
            }
            try {
                int index = tabItems.indexOf(item);

                this.tabLayout.setTabSelect(index);
                if (fragments[index].isAdded()) {

                    fragmentTransaction
                            .show(fragments[index])
                            .commitAllowingStateLoss();

                } else {
                    fragmentTransaction.add(R.id.main_content_frame, fragments[index])
                            .commitAllowingStateLoss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocation();

        // The subscription exists only after initListeners has run, so it is checked for null
        // before disposing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

    }


    public void stopLocation() {
        locationUtil.stopLocation();
    }

    /**
     * Builds an ACTION_VIEW intent and, before starting it, switches the action to suit the
     * platform. Every exception is caught and printed, and the intent is returned even if no
     * activity could handle it.
     */
    public final Intent startInstall(String resultFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                // From API 24 a content URI from FileProvider is used, with a read grant for the
                // installer; the authority string must match the provider the app declares.
                uri = FileProvider.getUriForFile(context, "com.callevex.leisure.fileprovider",
                        new File(resultFile));
                intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                // Below API 24 a plain file URI is used, with FLAG_ACTIVITY_NEW_TASK set.
                uri = Uri.fromFile(new File(resultFile));
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivity(intent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }

    //用户信息刷新事件的订阅
    public Disposable disposable;

    private void downloadApk(AppUpdateBean appUpdateBean, UpdateDialog downloadDialog) {
        // Keeps only the last path segment of the version name and makes sure it ends in .apk: for
        // example "2.1" becomes "2.1.apk", while "a/b.apk" stays "b.apk".
        String verName = new File(appUpdateBean.getVerName()).getName();
        if (!verName.endsWith(".apk")) {
            verName = verName + ".apk";
        }
        // Final copy so the anonymous subscriber can rebuild the saved file path in onCompleted.
        final String apkName = verName;
        // The file is written into TackPicturesUtil.IMAGE_CACHE_PATH; the download runs on the io
        // scheduler and callbacks run on the main thread because they touch dialogs and toasts.
        RxDownload.getInstance().download(appUpdateBean.getDownloadUrl(), verName, TackPicturesUtil.IMAGE_CACHE_PATH)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DownloadStatus>() {
                    @Override
                    public void onNext(DownloadStatus status) {
                        // Passes the formatted downloaded/total text and the percentage to the
                        // dialog stored in updateDialog by showAppUpdate.
                        updateDialog.updateProgress(status.getFormatStatusString(), status.getPercent());

                        LogUtil.e("onNext ");
                        LogUtil.e("下载状态 " + status.getStatus());
                        LogUtil.e("返回已下载总大小,单位为byte " + status.getDownloadSize());
                        LogUtil.e("返回格式化的总大小,如:10MB " + status.getFormatTotalSize());
                        LogUtil.e("返回格式化的已经下载的大小,如:5KB " + status.getFormatDownloadSize());
                        LogUtil.e("返回格式化的状态字符串,如:2MB/36MB " + status.getFormatStatusString());
                        LogUtil.e("返回下载的百分比, 保留两位小数,如:5.25% " + status.getPercent());

                    }

                    @Override
                    public void onCompleted() {
                        LogUtil.e("onCompleted ");

                        updateDialog.dismiss();
                        showShortToast("下载成功");
                        // The install path is rebuilt from the same directory and file name that
                        // were given to the download call.
                        startInstall(TackPicturesUtil.IMAGE_CACHE_PATH + File.separator + apkName);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("onError ");
                        updateDialog.dismiss();

                        // On failure the progress dialog is closed and replaced by a one-button
                        // message dialog.
                        SingleButtonDialog dialog = new SingleButtonDialog(context);
                        dialog.setMessage("下载失败");
                        dialog.show();

                    }
                });

    }

    @Override
    public void showUpdateError(String msg) {

        showShortToast(msg);

    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Stores the whole user, then the VIP flag and VIP end time as separate MySelfInfo values.
        MySelfInfo.getInstance().setUserInfo(userInfo);
        MySelfInfo.getInstance().setVip(userInfo.getVipFlag());
        MySelfInfo.getInstance().setVipTime(userInfo.getVipEndTime());

    }

    @Override
    public void showUserInfoError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showKindConfigError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showAppUpdate(AppUpdateBean appUpdateBean) {
        // Marked before the dialog appears, so isUpdating() reports true as soon as an update has
        // been offered.
        isUpdating = true;
        UpdateDialog downloadDialog = new UpdateDialog(context);
        downloadDialog.setContent(appUpdateBean.getContent());
        downloadDialog.setTitle("发现新版本" + appUpdateBean.getVerName());
        // The server's force flag is passed straight to the dialog.
        downloadDialog.setForcibly(appUpdateBean.getIsForcibly());//是否强制更新
        //监听事件
        downloadDialog.setOnConfirmListener(dialog -> downloadApk(appUpdateBean, dialog));
        // Kept in a field so the download callbacks can update and dismiss this dialog.
        updateDialog = downloadDialog;
        downloadDialog.show();

    }

    public boolean isUpdating() {
        // 是否已弹出更新提示
        return isUpdating;
    }

    //根据索引 设置 选中的tab
    public void selectTab(int index) {
        // index must be within tabItems, otherwise get throws before onTabClick runs.
        onTabClick(tabItems.get(index));
    }

    /**
     * 设置标头信息
     *
     * @param isVisible 是否显示
     * @param title     显示的标题
     */
    public void setTitleBar(boolean isVisible, String title) {
        // Every call in this class passes false, which only hides the root layout; true also shows
        // the title view and sets its text.
        if (isVisible) {
            showRootLayout();
            showTitleView();
            getTitleView().setText(title);
        } else {
            hideRootLayout();
        }
    }

    public void startLocation() {
        locationUtil = new LocationUtil();
        // Latitude and longitude become strings through concatenation, for example 31.2 becomes
        // "31.2", and are stored with the city and city code on every location callback.
        locationUtil.startLocation(locationModel -> MySelfInfo.getInstance().setLatLon(locationModel.getLatitude() + "", locationModel.getLongitude() + "",  locationModel.getCity(),locationModel.getCityCode()));
    }

    /**
     * Left empty and does not call the superclass, so nothing is added to outState.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
