/*
 * Shows the user's payee accounts: the default one in a separate header and the rest in a
 * RecyclerView. In select mode, set by the "isSel" extra, tapping an account posts a
 * CollectionSelEvent with its details and closes the screen. Otherwise tapping opens
 * CollectionEditActivity for that account. The list is fetched through CollectionListPresenter at
 * startup, after a delete, and whenever a CollectionEditEvent arrives on RxBus2; that subscription
 * is disposed in onDestroy. Adding an account requires real-name verification first.
 */
package com.callevex.leisure.view.collection;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.od.R;
import com.callevex.leisure.adapter.collection.CollectionAdapter;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.bean.event.CollectionEditEvent;
import com.callevex.leisure.bean.event.CollectionSelEvent;
import com.callevex.leisure.bean.my.CollectionBean;
import com.callevex.leisure.util.rxbus.RxBus2;
import com.callevex.leisure.util.textdrawable.TextdrawableUtils;
import com.callevex.leisure.view.user.security.AuthenticationActivity;

import app.dialog2.DialogHelper;
import app.dialog2.TwoButtonDialog;
import module.common.app.mvp.collection.CollectionListView;
import module.common.app.mvp.collection.CollectionListPresenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CollectionSetActivity extends BaseActivity implements View.OnClickListener, CollectionListView {

    /**
     * Holds only the non-default accounts, as the same list given to the adapter, so adapter
     * positions index into it directly.
     */
    public List<CollectionBean> collectionList;
    public RecyclerView recyclerView;
    public CollectionAdapter adapter;
    public TextView addButton;
    public TextView actionButton;
    public CollectionListPresenter presenter;
    /**
     * Read from the "isSel" extra. It is also passed to the adapter and changes the action
     * button's text.
     */
    public boolean isSelectMode;
    public ImageView typeIcon;
    public TextView nameText;
    public TextView typeText;
    public TextView accountNumText;
    public ConstraintLayout defaultLayout;
    /**
     * First account whose flag is "0", or null when there is none.
     */
    public CollectionBean defaultCollection;
    public TextdrawableUtils textDrawableUtils;
    public Disposable eventSubscription;

    @Override
    public int getLayoutId() {
        return 2131427359;
    }

    @Override
    public void initData2() {
        this.isSelectMode = this.intent.getBooleanExtra("isSel", false);
        this.showTitle("收款账号");
        this.typeIcon = this.findView(R.id.type_icon);
        this.nameText = this.findView(R.id.tv_name);
        this.typeText = this.findView(R.id.tv_type);
        this.accountNumText = this.findView(R.id.tv_account);
        this.actionButton = this.findView(R.id.action_button);
        this.addButton = this.findView(R.id.submit_button);
        this.defaultLayout = this.findView(R.id.default_layout);
        this.addButton.setOnClickListener(this);
        this.actionButton.setOnClickListener(this);
        // The adapter starts with an empty list; showCollections fills it once data arrives.
        this.initList();
        // Select mode replaces this label.
        this.actionButton.setText("编辑");
        if (this.isSelectMode) {
            this.actionButton.setText("选择");
        }

    }

    @Override
    public void initListeners() {
        this.textDrawableUtils = new TextdrawableUtils(this.context, "默认");
        this.presenter = new CollectionListPresenter(this.context, this);
        this.presenter.getCollectionList(MySelfInfo.getInstance().getUserId());
        // Any CollectionEditEvent, such as the one CollectionEditActivity posts after a successful
        // save, reloads the list.
        this.eventSubscription = RxBus2.getInstance().toObservable(CollectionEditEvent.class, (event) -> {
            this.reloadCollections(event);
        });
    }

    @Override
    public void onDeleteError(String err) {
        this.showLongToast(err);
    }

    @Override
    public void onDeleteSuccess(EmptyModel emptyModel) {
        // After a delete the whole list is fetched again rather than removing the row locally.
        this.showLongToast("删除成功");
        this.presenter.getCollectionList(MySelfInfo.getInstance().getUserId());
    }

    @Override
    public void onListError(String msg) {
        this.showLongToast(msg);
    }

    @Override
    public void onCollectionListLoaded(List<CollectionBean> list) {
        // A null list is treated as empty, so showCollections hides the header and clears the
        // adapter.
        List<CollectionBean> collectionList = list;
        if (collectionList == null) {
            collectionList = new ArrayList<>();
        }

        this.showCollections(collectionList);
    }

    private void reloadCollections(CollectionEditEvent event) throws Exception {
        this.presenter.getCollectionList(MySelfInfo.getInstance().getUserId());
    }

    // "0" marks the default account
    public CollectionBean findDefault(List<CollectionBean> list) {
        // Returns the first account flagged "0", scanning in list order.
        for(int i = 0; i < list.size(); ++i) {
            if (list.get(i).getIsDefault().equals("0")) {
                return list.get(i);
            }
        }

        return null;
    }

    /**
     * Keeps every account not flagged "0", in order. For example, flags "1","0","1" give a
     * two-item list of the first and third accounts.
     */
    public List<CollectionBean> filterNonDefault(List<CollectionBean> list) {
        List<CollectionBean> tmpList = new ArrayList<>();

        for(int i = 0; i < list.size(); ++i) {
            if (!list.get(i).getIsDefault().equals("0")) {
                tmpList.add(list.get(i));
            }
        }

        return tmpList;
    }

    public void initList() {
        this.recyclerView = this.findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new CollectionAdapter(this.context, new ArrayList<>(), this.isSelectMode);
        this.recyclerView.setAdapter(this.adapter);
        // Positions from the adapter are looked up in collectionList, which is the list last given
        // to the adapter.
        this.adapter.setListener(new CollectionAdapter.CollectionActionListener() {
            @Override
            public void onItemClick(int position) {
                if (CollectionSetActivity.this.isSelectMode) {
                    RxBus2.getInstance().post(new CollectionSelEvent(CollectionSetActivity.this.collectionList.get(position).getType(), CollectionSetActivity.this.collectionList.get(position).getBankName(), CollectionSetActivity.this.collectionList.get(position).getAccountNum(), CollectionSetActivity.this.collectionList.get(position).getName(), CollectionSetActivity.this.collectionList.get(position).getId(), ""));
                    CollectionSetActivity.this.finish();
                } else {
                    CollectionSetActivity.this.intent = new Intent(CollectionSetActivity.this.context, CollectionEditActivity.class);
                    CollectionSetActivity.this.intent.putExtra("CollectionBean", CollectionSetActivity.this.collectionList.get(position));
                    CollectionSetActivity.this.startActivity(CollectionSetActivity.this.intent);
                }

            }

            @Override
            public void onItemLongClick(int position) {
                // Deletion asks for confirmation first. On confirm, the id at that position is
                // sent, and onDeleteSuccess reloads the list.
                DialogHelper.getInstance().showAlert(CollectionSetActivity.this.context, "确认删除", (dialog) -> {
                    this.deleteCollection(position, dialog);
                }).show();
            }

            private void deleteCollection(int position, DialogInterface dialog) {
                CollectionSetActivity.this.presenter.deleteCollection(MySelfInfo.getInstance().getUserId(), CollectionSetActivity.this.collectionList.get(position).getId());
            }
        });
    }

    /**
     * Splits the list into header and body. The default account fills the header views and the
     * text-drawable style, and the rest go to the adapter.
     */
    public void showCollections(List<CollectionBean> list) {
        this.defaultCollection = this.findDefault(list);
        this.collectionList = this.filterNonDefault(list);
        if (this.defaultCollection != null) {
            this.typeIcon.setImageResource(this.defaultCollection.getTypeImg());
            this.nameText.setText(this.defaultCollection.getName());
            this.typeText.setText(this.defaultCollection.getTypeStr());
            this.accountNumText.setText(this.defaultCollection.getAccountNum());
            this.textDrawableUtils.setTextStyle(this.defaultCollection.getAccountNum(), this.accountNumText);
            this.defaultLayout.setVisibility(View.VISIBLE);
        } else {
            this.defaultLayout.setVisibility(View.GONE);
        }

        this.adapter.setCollectionList(this.collectionList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Acts on the header account: select mode posts it and closes, otherwise it opens that
            // account for editing.
            case R.id.action_button:
                if (this.isSelectMode) {
                    RxBus2.getInstance().post(new CollectionSelEvent(this.defaultCollection.getType(), this.defaultCollection.getBankName(), this.defaultCollection.getAccountNum(), this.defaultCollection.getName(), this.defaultCollection.getId(), ""));
                    this.finish();
                } else {
                    this.intent = new Intent(this.context, CollectionEditActivity.class);
                    this.intent.putExtra("CollectionBean", this.defaultCollection);
                    this.startActivity(this.intent);
                }
                break;
            case R.id.submit_button:
                // Unverified users get a dialog whose confirm opens AuthenticationActivity instead
                // of the add screen.
                if (!MySelfInfo.getInstance().isRealName()) {
                    TwoButtonDialog dialog = new TwoButtonDialog(this.context);
                    dialog.setMessage("需要实名认证之后才能新增");
                    dialog.setOnConfirmListener((view) -> {
                        this.openAuthentication(view);
                    });
                    dialog.show();
                    return;
                }

                this.startActivity(new Intent(this.context, CollectionEditActivity.class));
        }

    }

    private void openAuthentication(View it) {
        this.startActivity(new Intent(this.context, AuthenticationActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the subscription stops further list reloads once the screen is destroyed.
        if (this.eventSubscription != null && !this.eventSubscription.isDisposed()) {
            this.eventSubscription.dispose();
        }

    }
}
