/*
 * Shows a full-width comment input sheet at the bottom of the screen. It raises the soft keyboard
 * when shown and hides it when closed. The constructor inflates the layout and looks up its views
 * before attaching the close handler, because that handler needs sendLayout. It then sets up the
 * window, which installs the inflated content. Callers attach their own send action through
 * setSendListener and can prefill text with setCommentText. show and dismiss wrap the base dialog
 * calls so that the keyboard follows the dialog.
 */
package com.talnolin.pet.ui.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnolin.pet.R;

/**
 * 对话框
 */
public class CommentDialog extends AppCompatDialog {
    private Context context;
    private View contentView;
    private InputMethodManager inputMethodManager;
    private EditText commentEdit;
    private TextView sendImage;
    private RelativeLayout sendLayout;

    public CommentDialog(Context context) {
        super(context, R.style.CommenntDialogStyle);
        this.context = context;
        // The manager is fetched once and reused by show; hideKeyboard looks up its own instance
        // from the edit text's context.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        contentView = View.inflate(context, R.layout.dialog_comment, null);
        bindViews();
        setListeners();
        initWindow();
    }

    /**
     * A null listener is ignored, so any listener attached earlier stays on the send text view.
     */
    public void setSendListener(View.OnClickListener listener) {
        if (listener != null) {
            sendImage.setOnClickListener(listener);
        }
    }

    private void initWindow() {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);//显示在底部
        // Clearing the decor view's padding, together with MATCH_PARENT width below, lets the
        // sheet reach both screen edges instead of being inset by decor padding.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setWindowAnimations(R.style.commentStyle);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        this.setContentView(contentView);
    }

    public EditText getCommentEdit() {
        return commentEdit;
    }

    public void setCommentText(String content) {
        commentEdit.setText(content);
        // Moves the cursor to the end of the new text, so "abc" puts the selection at index 3.
        commentEdit.setSelection(commentEdit.getText().toString().length());
    }

    private void bindViews() {
        sendLayout = (RelativeLayout) contentView.findViewById(R.id.rl_send_talk);
        commentEdit = (EditText) contentView.findViewById(R.id.et_comment_content);
        sendImage = (TextView) contentView.findViewById(R.id.send_talk_image);
    }

    private void setListeners() {
        // Tapping the send layout only closes the dialog; the send action itself is whatever
        // setSendListener put on the send text view.
        sendLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideKeyboard();
                dismiss();
            }
        });
    }

    public String getComment() {
        hideKeyboard();
        return null;
    }


    @Override
    public void show() {
        // Focus is requested first because the input method shows the keyboard for the focused
        // edit text.
        commentEdit.requestFocus();
        // 自动显示软键盘
        inputMethodManager.showSoftInput(commentEdit, 2);
        inputMethodManager.toggleSoftInput(2, 1);
        super.show();
    }

    @Override
    public void dismiss() {
        // 隐藏软键盘
        hideKeyboard();
        // The keyboard is hidden before super.dismiss, while the edit text is still in a window
        // and has a valid window token.
        super.dismiss();
    }

    /**
     * 隐藏键盘
     */
    private boolean hideKeyboard() {
        // Acts only while the edit text holds focus, and clears that focus afterwards. A second
        // call, such as the click handler followed by dismiss, therefore does nothing. Exceptions
        // are printed and swallowed.
        try {
            // 隐藏软键盘
            if (commentEdit.isFocused()) {
                InputMethodManager imm = (InputMethodManager) commentEdit.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
                commentEdit.clearFocus();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
