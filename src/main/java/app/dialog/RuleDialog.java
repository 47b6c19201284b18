/*
 * Dialog that shows the rules layout and dismisses itself when its close icon is tapped.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.kc.openset.R;

public class RuleDialog extends Dialog {
    public RuleDialog(@NonNull Context context) {
        super(context, R.style.OSETDialogStyle);
        setContentView(R.layout.oset_dialog_rule);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
