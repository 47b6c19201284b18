/*
 * Dialog that shows a prize name on its own and again after a fixed congratulation text, and
 * closes from its close icon.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kc.openset.R;

public class PrizeDialog extends Dialog {

    public TextView prizeView;
    public TextView messageView;

    public PrizeDialog(@NonNull Context context, String prize) {
        super(context, R.style.OSETDialogStyle);
        setContentView(R.layout.oset_dialog_dial);

        prizeView = findViewById(R.id.tv_dial);
        messageView = findViewById(R.id.tv_dial1);

        prizeView.setText(prize);
        // The prize string is appended to a fixed text, so whatever the caller passes appears in
        // both views.
        messageView.setText("恭喜您，获得"+prize);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
