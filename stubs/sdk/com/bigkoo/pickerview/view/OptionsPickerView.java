// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: a single-choice dialog over
// the items' text that hands the chosen index to the listener on confirm.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> items;
    private int selected;
    private AlertDialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    public void setSelectOptions(int option) {
        selected = option;
    }

    public void show() {
        CharSequence[] texts = new CharSequence[items.size()];
        // Each item's text comes from String.valueOf, so a null item shows as "null".
        // Android-PickerView's wheel shows an empty text for a null item, and uses
        // getPickerViewText() for items that implement IPickerViewData.
        for (int i = 0; i < texts.length; i++) texts[i] = String.valueOf(items.get(i));
        dialog = new AlertDialog.Builder(context)
                .setSingleChoiceItems(texts, selected, (d, which) -> selected = which)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onOptionsSelect(selected, 0, 0, null))
                .setNegativeButton(android.R.string.cancel, null).create();
        dialog.show();
    }
}
