/*
 * Shows a loading dialog whose image plays a frame animation while the dialog is visible, starting
 * it in onStart and stopping it on dismiss.
 */
package com.jalteria.read.app.android.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.jalteria.yunyue.R;

public class LoadingDialog extends BaseDialog {
    private AnimationDrawable animation;
    private ImageView loadingImage;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        loadingImage = findViewById(R.id.iv_loading);
        // The image's drawable in the layout must be an AnimationDrawable, otherwise this cast
        // throws ClassCastException.
        animation = (AnimationDrawable) loadingImage.getDrawable();
    }

    @Override
    protected void onStart() {
        super.onStart();
        animation.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        animation.stop();
    }
}
