/*
 * Builds a two-button AlertDialog from a message kept in the fragment arguments and routes its
 * outcomes to two optional listeners. The confirm button goes to confirmCallback. The cancel
 * button and a system cancel both go to cancelListener through notifyCancel. Button clicks close
 * the dialog by dismissing rather than cancelling, so onCancel does not also run for them and each
 * cancel is reported once.
 */
package com.telrilix.rent.pro.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import unnamed.ConfirmCallback;

/**
 * 通用提示框：一段提示文字，确定和取消两个按钮。取消按钮、返回键和点外部都算取消
 */
public class CommonDialogFragment extends DialogFragment {
    private static final String KEY_MESSAGE = "message";

    /**
     * Receives the clicked button's identifier, DialogInterface.BUTTON_POSITIVE, not a list index.
     */
    private ConfirmCallback<Integer> confirmCallback;
    private CancelListener cancelListener;

    public static CommonDialogFragment newInstance(String message, ConfirmCallback<Integer> confirmCallback,
                                                   CancelListener cancelListener) {
        CommonDialogFragment fragment = new CommonDialogFragment();
        Bundle args = new Bundle();
        // Only the message goes into the arguments, so it is the one value a recreated fragment
        // still shows.
        args.putString(KEY_MESSAGE, message);
        fragment.setArguments(args);
        fragment.confirmCallback = confirmCallback;
        fragment.cancelListener = cancelListener;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The listeners live only in this instance; a fragment the system recreated has none and
        // just closes.
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString(KEY_MESSAGE))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (confirmCallback != null) {
                            confirmCallback.onConfirm(which);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        notifyCancel();
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        notifyCancel();
    }

    private void notifyCancel() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    public interface CancelListener {
        void onCancel();
    }
}
