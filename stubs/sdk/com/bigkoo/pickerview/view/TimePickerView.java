// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: a dialog around the platform
// DatePicker, limited to the range given, that hands the chosen date to the listener on confirm.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final AlertDialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end,
                          boolean[] type) {
        Calendar shown = date != null ? date : Calendar.getInstance();
        DatePicker picker = new DatePicker(context);
        if (start != null) picker.setMinDate(start.getTimeInMillis());
        if (end != null) picker.setMaxDate(end.getTimeInMillis());
        picker.updateDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        dialog = new AlertDialog.Builder(context).setView(picker)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    Calendar chosen = Calendar.getInstance();
                    chosen.clear();
                    // Hour, minute and second always come back zero in this stub, even when type
                    // asks for them; the library would show and return them.
                    chosen.set(picker.getYear(), type[1] ? picker.getMonth() : 0, type[2] ? picker.getDayOfMonth() : 1);
                    listener.onTimeSelect(chosen.getTime(), picker);
                })
                .setNegativeButton(android.R.string.cancel, null).create();
    }

    public void show() {
        dialog.show();
    }
}
