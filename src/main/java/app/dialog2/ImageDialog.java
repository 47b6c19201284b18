/*
 * Full-screen dialog with a transparent background that shows an optional message and an optional
 * remote image loaded through GlideUtil. The chained setters only store values, and onCreate reads
 * them once when the dialog is first built. Call them before the first show(). The confirm and
 * close views both just dismiss the dialog.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.od.R;
import com.callevex.leisure.util.glide.GlideUtil;

public class ImageDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public TextView confirmButton,messageView;
    public ImageView closeButton,imageView;
    public String imageUrl;
    public String message;
    public ImageDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Stored only; the image loads in onCreate, so setting a URL after the dialog has been built
     * has no effect.
     */
    public ImageDialog setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ImageDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Confirm and close behave the same: neither reports anything back, both only dismiss.
        if (id == R.id.tv_confirm || id == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dlgwin = getWindow();
        // A window feature must be requested before setContentView, which is why this comes first.
        dlgwin.requestFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(2131427423, null);
        setContentView(contentView);
        // A transparent window background plus a match-parent layout let the inflated content draw
        // its own frame over the whole screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        confirmButton = contentView.findViewById(R.id.tv_confirm);
        closeButton = contentView.findViewById(R.id.iv_close);
        messageView = contentView.findViewById(R.id.tv_message);
        imageView = contentView.findViewById(com.iBookStar.R.id.iv_img);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // A null or empty message leaves the layout's own text in place, and a null or empty URL
        // skips the image load.
        if (!TextUtils.isEmpty(message))messageView.setText(message);
        if (!TextUtils.isEmpty(imageUrl))GlideUtil.loadImage(context,imageUrl,imageView);
    }
}
