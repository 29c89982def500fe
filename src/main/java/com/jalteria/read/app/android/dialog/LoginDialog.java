/*
 * Shows a non-cancelable login prompt with cancel, back and commit controls. Cancel and back both
 * post a LoginEvent with false before dismissing. The commit view gets whatever listener the
 * caller passed to setCommitClickListener before the dialog was created.
 */
package com.jalteria.read.app.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalteria.read.app.android.entity.event.LoginEvent;
import com.jalteria.yunyue.R;

public class LoginDialog extends BaseDialog implements View.OnClickListener {
    private TextView cancelTextView;
    private TextView commitTextView;
    private ImageView backImageView;

    private View.OnClickListener clickListener;

    public LoginDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_dialog);
        cancelTextView = findViewById(R.id.login_cancel_tv);
        commitTextView = findViewById(R.id.login_commit_tv);
        backImageView = findViewById(R.id.login_back_iv);
        cancelTextView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        // clickListener is captured here, so it must be set before the first show; a null value
        // leaves commit with no handler.
        commitTextView.setOnClickListener(clickListener);
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();

    }

    public LoginDialog setCommitClickListener(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the back and cancel views are registered with this listener, and both post the
        // false LoginEvent before dismissing; any other id does nothing.
        switch (v.getId()) {
            case R.id.login_back_iv:
                LoginEvent.post(false);
                dismiss();
                break;
            case R.id.login_cancel_tv:
                LoginEvent.post(false);
                dismiss();
                break;
            default:
                break;
        }
    }
}
