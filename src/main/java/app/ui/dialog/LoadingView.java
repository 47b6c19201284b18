/*
 * Wraps a loading dialog from DialogManager whose image spins while it is shown; the constructor
 * builds the dialog at once, so show and hide can be called right away.
 */
package app.ui.dialog;

import android.app.Activity;
import android.widget.ImageView;

import app.ui.anim.AnimationUtil;
import com.liuguilin.topflowengine.R;

public class LoadingView {

    public final Activity activity;
    public ImageView imageView;
    public CustomDialog dialog;

    public LoadingView(Activity activity) {
        this.activity = activity;
        init();
    }

    public void init(){
        dialog = DialogManager.getInstance().createDialog(activity,R.layout.layout_loading);
        imageView = dialog.findViewById(R.id.mIvLoading);
    }

    public void show(){
        AnimationUtil.rotate(imageView);
        DialogManager.getInstance().showDialog(dialog);
    }

    public void hide(){
        DialogManager.getInstance().dismissDialog(dialog);
        // Stops the spin that show started, so the animation ends together with the dialog.
        imageView.clearAnimation();
    }

}
