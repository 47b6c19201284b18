/*
 * Full-screen transparent dialog that lists LuckyBean entries in a vertical RecyclerView. setData
 * only stores the list. onCreate finds the views, builds an empty adapter and then hands it the
 * stored list, so data must be set before the first show(). Confirm and close both just dismiss.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.od.R;
import com.callevex.leisure.adapter.home.LuckyListAdapter;
import com.callevex.leisure.bean.home.LuckyBean;

import java.util.ArrayList;
import java.util.List;

public class LuckyDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public TextView confirmButton;
    public ImageView closeButton;
    public RecyclerView recyclerView;
    public LuckyListAdapter adapter;
    public List<LuckyBean> data;
    public LuckyDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Needs recyclerView to be assigned already, so onCreate calls it right after findViewById. It
     * turns off change animations so that item updates redraw in place without the default
     * cross-fade.
     */
    public final void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        adapter = new LuckyListAdapter(context,new ArrayList<>());
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Stores the reference only; a list set after the dialog is built never reaches the adapter.
     */
    public LuckyDialog setData(List<LuckyBean> data) {
        this.data = data;
        return this;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_confirm || id == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dlgwin = getWindow();
        dlgwin.requestFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(2131427422, null);
        setContentView(contentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        confirmButton = contentView.findViewById(R.id.tv_confirm);
        closeButton = contentView.findViewById(R.id.iv_close);
        recyclerView = contentView.findViewById(R.id.rv_book_shelf);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        initRecyclerView();
        // The adapter must exist before setPrizes, so this follows initRecyclerView. A null list
        // leaves the dialog empty.
        if (data != null) adapter.setPrizes(data);
    }
}
