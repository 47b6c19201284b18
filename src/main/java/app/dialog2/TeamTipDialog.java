/*
 * Themed dialog that lists TeamTipBean entries in a vertical RecyclerView sized to a fixed box.
 * setData stores the list, and onCreate builds an empty adapter and then fills it, so data must be
 * set before the first show().
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callevex.leisure.adapter.user.TeamTipAdapter;
import com.callevex.leisure.bean.user.TeamTipBean;
import com.callevex.leisure.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TeamTipDialog extends Dialog {
    public Context context;
    public TeamTipAdapter adapter;
    public RecyclerView recyclerView;
    public List<TeamTipBean> data;

    public TeamTipDialog(Context context) {
        super(context, 2131689998);
        this.context = context;
    }

    /**
     * Requires recyclerView to be found first; the adapter starts with an empty list that setTips
     * replaces.
     */
    public void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TeamTipAdapter(context, new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    public TeamTipDialog setData(List<TeamTipBean> data) {
        this.data = data;
        return this;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(2131427426, null);
        setContentView(contentView);
        // Fixes the window at 320 by 380 dp, converted to pixels by AppUtils.dip2px, instead of
        // filling the screen like the other dialogs.
        getWindow().setLayout(AppUtils.dip2px(320), AppUtils.dip2px(380));
        recyclerView = contentView.findViewById(2131231453);

        initRecyclerView();
        // A null list leaves the tips empty, and a list set after creation is never applied.
        if (data != null) adapter.setTips(data);
    }

}
