/*
 * Loads a province, city and area tree from a raw JSON resource and leads the user through three
 * pickers in turn, each choice opening the next picker on that region's children. initData must be
 * called first; until then provinces is empty.
 */
package com.callevex.leisure.util.pickerView;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.callevex.leisure.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、区三级选择, 数据来自 res/raw/region.json
 */
public class PickerCityHelp {

    public Context context;
    public List<Region> provinces = new ArrayList<>();

    public PickerCityHelp(Context context) {
        this.context = context;
    }

    public void initData() {
        InputStreamReader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.region));
        provinces = new Gson().fromJson(reader, new TypeToken<List<Region>>() {
        }.getType());
    }

    /**
     * 依次选省、市、区
     */
    public void showPickerView(OnCityPickListener listener) {
        // The final callback receives all three names because each lambda captures the region
        // chosen before it.
        pick(provinces, province -> pick(province.children, city -> pick(city.children,
                area -> listener.onPick(province.name, city.name, area.name))));
    }

    private void pick(List<Region> regions, OnRegionListener next) {
        OptionsPickerView<Region> picker = new OptionsPickerBuilder(context,
                (options1, options2, options3, v) -> next.onRegion(regions.get(options1))).build();
        picker.setPicker(regions);
        picker.show();
    }

    /**
     * toString returns name, so anything that prints a Region shows just its name.
     */
    public static class Region {
        public String name;
        public List<Region> children;

        @Override
        public String toString() {
            return name;
        }
    }

    interface OnRegionListener {
        void onRegion(Region region);
    }

    public interface OnCityPickListener {
        void onPick(String province, String city, String area);
    }
}
