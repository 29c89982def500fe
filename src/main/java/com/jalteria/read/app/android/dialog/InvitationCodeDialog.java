/*
 * Shows a non-cancelable dialog with a text field for an invitation code, a commit button and a
 * back image. The caller supplies the commit handler through setCommitClickListener, which
 * onCreate attaches to the commit view. The entered text is read back with getInvitationCode, and
 * the back image only dismisses.
 */
package com.jalteria.read.app.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalteria.yunyue.R;

public class InvitationCodeDialog extends BaseDialog implements View.OnClickListener {
    private TextView hintTextView;
    private TextView commitTextView;
    private EditText codeEditText;
    private ImageView backImageView;

    private View.OnClickListener clickListener;

    public InvitationCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invationcode_dialog);
        hintTextView = findViewById(R.id.invation_code_hint_et);
        commitTextView = findViewById(R.id.invation_code_commit_tv);
        codeEditText = findViewById(R.id.invation_code_et);
        backImageView = findViewById(R.id.invation_back_iv);
        backImageView.setOnClickListener(this);
        // The listener is read only once, here, so setCommitClickListener must run before the
        // dialog is first shown; a later call leaves the commit view with the earlier or null
        // listener.
        commitTextView.setOnClickListener(clickListener);
        setCancelable(false);
    }

    /**
     * Returns the field's current text, which is empty if nothing was typed; it works only after
     * onCreate has bound codeEditText.
     */
    public String getInvitationCode() {
        return codeEditText.getText().toString();
    }

    public InvitationCodeDialog setCommitClickListener(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.invation_back_iv) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
