/*
 * Shows the team screen, which has a header of team figures, a tappable rule row that opens a tip
 * dialog, and two tabs holding a team-list fragment and a bill fragment in a ViewPager. initData2
 * looks up the views. initListeners creates the presenter, asks it to load the team and the user
 * info, and builds the tabs, so it relies on initData2 having already set viewPager and tabLayout.
 * The presenter answers through the TeamView callbacks, which fill the header, store the tips or
 * show a toast when a load fails.
 */
package com.callevex.leisure.view.user.team;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.callevex.leisure.R;
import com.callevex.leisure.adapter.base.BaseFragmentAdapter;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.login.UserInfo;
import com.callevex.leisure.bean.user.TeamTipBean;
import com.callevex.leisure.widget.myTabLayout.TabLayout;

import app.dialog2.TeamTipDialog;
import app.user.TeamPresenter;
import app.user.TeamView;

import java.util.ArrayList;
import java.util.List;

public class TeamActivity extends BaseActivity implements TeamView {

    public TeamSituationFragment situationFragment;
    public TeamBillFragment billFragment;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public LinearLayout tipLayout;

    public List<String> titles;
    public List<Fragment> fragments;
    public TeamPresenter presenter;
    /**
     * Set only by showTeamTips, which turns a null answer into an empty list instead of keeping
     * null.
     */
    public List<TeamTipBean> tips;

    public TextView teamNameView, hydTeamTotalView, hydTeamBigView, hydTeamSmallView,
            inviteAllCountView, inviteCountView, teamUserTotalView,teamUserRealTotalView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_team;
    }

    @Override
    public void initData2() {
        showTitle("我的团队");
        tabLayout = findView(R.id.tabLayout);
        viewPager = findView(R.id.viewpager);
        tipLayout = findView(R.id.ll_team_rule);

        teamNameView = findView(R.id.tv_name);

        hydTeamTotalView = findView(R.id.tv_totalYeb);
        hydTeamBigView = findView(R.id.tv_bigYeb);
        hydTeamSmallView = findView(R.id.tv_smallYeb);

        inviteAllCountView = findView(R.id.tv_inviteAllCount);
        inviteCountView = findView(R.id.tv_inviteCount);
        teamUserTotalView = findView(R.id.tv_teamTotal);
        teamUserRealTotalView = findView(R.id.tv_teamRealTotal);

        tipLayout.setOnClickListener(view -> {
            showTipDialog(view);
        });

    }

    private void showTipDialog(View view) {
        // Taps that come before any tips arrive, or after an empty list came back, are ignored
        // rather than opening an empty dialog.
        if (tips != null && tips.size() > 0) {
            TeamTipDialog dialog = new TeamTipDialog(context);
            dialog.setData(tips);
            dialog.show();
        }
    }

    @Override
    public void showTeamTips(List<TeamTipBean> list) {
        tips = new ArrayList<>();
        if (list!=null){
            tips = list;
        }
    }

    @Override
    public void showTeamFault(String msg) {

        showShortToast(msg);
    }

    @Override
    public void showUserInfo(UserInfo info) {
        teamNameView.setText(info.getTeamName());

        hydTeamTotalView.setText(info.getHydTeamTotal());
        hydTeamBigView.setText(info.getHydTeamBig());
        hydTeamSmallView.setText(info.getHydTeamSmall());

        inviteAllCountView.setText(info.getInviteUserAllCount());
        inviteCountView.setText(info.getInviteUserCount());
        teamUserTotalView.setText(info.getTeamUserTotal());
        // The real total is wrapped in parentheses beside the team total, so a value of 5 shows as
        // (5).
        teamUserRealTotalView.setText("("+info.getTeamUserRealTotal()+")");

    }

    @Override
    public void showUserInfoFault(String message) {
        showShortToast(message);
    }

    @Override
    public void initListeners() {
        presenter = new TeamPresenter(context, this);
        presenter.loadTeam();
        presenter.loadUserInfo();
        // Titles are added in the same order as the fragments below, so each tab label sits at the
        // index of its fragment.
        titles = new ArrayList<>();
        titles.add("团队情况");
        titles.add("分红流水");
        fragments = new ArrayList<>();
        situationFragment = (TeamSituationFragment) TeamSituationFragment.newInstance();
        billFragment = (TeamBillFragment) TeamBillFragment.newInstance();
        fragments.add(situationFragment);
        fragments.add(billFragment);

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // With a limit of 1 and only two tabs, both fragments stay alive, and each one reloads
        // itself through its visibility hint when its tab is shown.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
    }
}
