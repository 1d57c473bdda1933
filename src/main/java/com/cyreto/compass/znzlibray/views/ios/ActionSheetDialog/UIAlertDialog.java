/*
 * Builds an iOS-style dialog in a fixed order. builder() first inflates the layout and creates the
 * Dialog, then the setters fill in text and buttons, then show() displays it. Every setter works
 * on views found by builder(), so calling a setter first throws a NullPointerException. Each
 * button's click handler reads keepOpen at the moment of the click and closes the dialog before
 * running the caller's listener.
 */
package com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyreto.compass.znzlibray.R;

/**
 * Centred alert in the iOS style: optional title, a message and up to two buttons. A button runs
 * its listener (none: it only closes) and closes the dialog, unless setIsCancal(true) keeps it
 * open, as a forced update does.
 */
public class UIAlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private TextView btnNeg;
    private TextView btnPos;
    private View divider;
    /**
     * Read when a button is clicked, not when the button is set, so setIsCancal works whether it
     * is called before or after the buttons are added.
     */
    private boolean keepOpen;

    public UIAlertDialog(Context context) {
        this.context = context;
    }

    public UIAlertDialog builder() {
        // The view is inflated with no parent, so its root's layout params are set explicitly
        // further down.
        View view = LayoutInflater.from(context).inflate(R.layout.znz_alert_dialog, null);
        LinearLayout root = view.findViewById(R.id.znzAlertRoot);
        txtTitle = view.findViewById(R.id.znzAlertTitle);
        txtMsg = view.findViewById(R.id.znzAlertMsg);
        btnNeg = view.findViewById(R.id.znzAlertNeg);
        btnPos = view.findViewById(R.id.znzAlertPos);
        divider = view.findViewById(R.id.znzAlertDivider);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The dialog is 85% of the screen width: on a screen 1080 pixels wide that is 918 pixels.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        root.setLayoutParams(new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public UIAlertDialog setTitle(String title) {
        txtTitle.setText(title);
        // The title appears only after this call, so a dialog with no setTitle call shows only the
        // message and the buttons.
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public UIAlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        return this;
    }

    public UIAlertDialog setCancelable(boolean cancelable) {
        // Controls whether the back key can close the dialog. It is separate from keepOpen, which
        // governs the buttons.
        dialog.setCancelable(cancelable);
        return this;
    }

    public UIAlertDialog setIsCancal(boolean keepOpen) {
        this.keepOpen = keepOpen;
        return this;
    }

    public UIAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(btnPos, text, listener);
        return this;
    }

    public UIAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(btnNeg, text, listener);
        return this;
    }

    private void setButton(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // Checked each time a button is added, so the divider shows only once both buttons are
        // visible. After the first button it is hidden; after the second it is shown.
        divider.setVisibility(btnPos.getVisibility() == View.VISIBLE && btnNeg.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        button.setOnClickListener(v -> {
            // With keepOpen set the dialog stays up and the listener still runs. The listener can
            // call dismiss() itself.
            if (!keepOpen) {
                dialog.dismiss();
            }
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
