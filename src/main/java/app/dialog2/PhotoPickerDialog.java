/*
 * Offers cancel, camera and gallery choices in a full-screen transparent dialog. The camera and
 * gallery choices start activities through the owning Activity with request codes 1 and 2. Their
 * results therefore arrive in that Activity's onActivityResult, not here. The dialog dismisses
 * itself after either launch.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

/**
 * 图片选择弹窗
 */
public class PhotoPickerDialog extends Dialog implements View.OnClickListener {
    public Activity activity;
    public Button cancelButton, galleryButton, cameraButton;
    /**
     * The camera writes its photo to this Uri, so it must name a writable location before the
     * camera choice is tapped.
     */
    public Uri outputUri;

    public PhotoPickerDialog(Activity activity, Uri outUri) {
        super(activity);
        this.activity = activity;
        this.outputUri = outUri;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // These raw ids are the same numbers bound in onCreate, so each case matches one of the
        // three buttons.
        switch (view.getId()) {
            case 2131230818:
                dismiss();
                break;
            case 2131230819:
                // With EXTRA_OUTPUT set, the image goes to outputUri, and the result Intent may
                // carry no data; request code 1 marks this path.
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                activity.startActivityForResult(intent, 1);
                dismiss();
                break;
            case 2131231552:
                // The gallery picker returns the chosen image's content Uri in the result Intent,
                // under request code 2.
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(intent, 2);
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dlgwin = getWindow();
        dlgwin.requestFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(2131427424, null);
        setContentView(contentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cancelButton = contentView.findViewById(2131230818);
        galleryButton = contentView.findViewById(2131231552);
        cameraButton = contentView.findViewById(2131230819);
        cancelButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
    }
}
