/*
 * ListView adapter that shows each FortuneInfo as a row with an image and a label. The image comes
 * from the entry's index, used as a drawable resource id, and the label from its label field.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kc.openset.R;

import app.model.FortuneInfo;

import java.util.List;

public class ConstellationAdapter extends BaseAdapter {

    public List<FortuneInfo> items;

    public Activity activity;

    public ConstellationAdapter( Activity context,List<FortuneInfo> items) {
        this.items = items;
        this.activity = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives null and id 0 for every position; row data is read straight from items.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is never reused.
        View view = LayoutInflater.from(activity).inflate(R.layout.oset_item_constellatory, null);
        ImageView iv_img = view.findViewById(R.id.iv_img);
        TextView tv_name = view.findViewById(R.id.tv_name);
        iv_img.setImageResource(items.get(position).getIndex());
        tv_name.setText(items.get(position).getLabel());
        return view;
    }
}
