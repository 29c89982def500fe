/*
 * Shows a non-cancelable dialog with a horizontal progress bar running from 0 to 100, a text line
 * and a clickable layout. The setters store text, visibility and progress in fields that onCreate
 * copies into the views. Text, visibility and the click listener must therefore be set before the
 * first show; only setProgress also pushes later values to the bar once it exists.
 */
package com.jalteria.read.app.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalteria.read.app.android.widget.HorizontalProgressBarWithNumber;
import com.jalteria.yunyue.R;

public class ProgressDialog extends BaseDialog implements View.OnClickListener {
    private LinearLayout addLayout;
    private TextView sureTextView;
    private HorizontalProgressBarWithNumber progressBar;
    private int progress = 0;
    private String text = "";
    private int visibility = View.VISIBLE;

    private View.OnClickListener clickListener;

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_dialog);
        addLayout = findViewById(R.id.sure_dialog_add_ll);
        sureTextView = findViewById(R.id.sure_dialog_sure_tv);
        progressBar = (HorizontalProgressBarWithNumber) findViewById(R.id.splash_progress);
        progressBar.setIndeterminate(false);
        progressBar.setMax(100);
        progressBar.setProgress(progress);
        // The click listener goes on the whole layout, not on the text view.
        addLayout.setOnClickListener(clickListener);
        sureTextView.setText(text);
        sureTextView.setVisibility(visibility);
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
    }

    public ProgressDialog setConfirmClickListener(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
        return this;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    /**
     * Clamps the value to 0..100, so 150 becomes 100 and -5 becomes 0, and returns early when the
     * value is unchanged. Before onCreate, progressBar is null, so only the field is updated and
     * onCreate applies it later.
     */
    public void setProgress(int number) {
        if (number < 0) {
            number = 0;
        }
        if (number > 100) {
            number = 100;
        }
        if (number == progress) {
            return;
        }
        progress = number;
        if (null != progressBar) {
            progressBar.setProgress(number);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }
}
