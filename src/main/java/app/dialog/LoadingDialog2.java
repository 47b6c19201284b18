/*
 * Loading dialog that dims its backdrop and spins an icon once it is created. It can be cancelled
 * by touching outside.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.kc.openset.R;

public class LoadingDialog2 extends Dialog {

    public ImageView loadingIcon;
    public View background;

    public LoadingDialog2(@NonNull Context context) {
        super(context, R.style.OSETDialogStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oset_dialog_loading);
        setCanceledOnTouchOutside(true);

        loadingIcon = findViewById(R.id.iv_loading);

        background = findViewById(R.id.v_bg);
        // Alpha 230 of 255 leaves the backdrop about 90% opaque.
        background.getBackground().setAlpha(230);

        RotateAnimation animation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        // A repeat count of 100 plays the 1000 ms turn 101 times, so the icon stops after roughly
        // 101 seconds.
        animation.setRepeatCount(100);
        loadingIcon.startAnimation(animation);
    }
}
