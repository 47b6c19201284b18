/*
 * Starts an endless linear spin on a view around its own center, ignoring a null view.
 */
package app.ui.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class AnimationUtil {

    public static void rotate(View view){
        if (view ==null){
            return;
        }
        // 3,600,000 degrees over 20,000,000 ms is 0.18 degrees per ms, one full turn every 2
        // seconds; 3,600,000 is a multiple of 360, so each restart begins at the same angle with
        // no visible jump.
        RotateAnimation rotateAnimation=new RotateAnimation(0, 3600000,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(20000000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);//无限重复
        rotateAnimation.setRepeatMode(Animation.RESTART);//重复类型
        view.startAnimation(rotateAnimation);
    }

}
