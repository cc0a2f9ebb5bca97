/*
 * Shows a three-button sheet pinned to the bottom of the screen at full width. onCreateView routes
 * all three buttons to this fragment's onClick. onClick hands camera and album taps to the
 * listeners set through the setters and otherwise dismisses. The setters must be called on the
 * instance before it is shown, since nothing is kept in arguments. onStart reshapes the dialog
 * window each time the fragment starts.
 */
package com.telrilix.rent.pro.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.telrilix.rent.pro.R;

/**
 * 底部选择框：拍照、从相册选择、取消。前两项的点击交给调用方，由调用方自己关闭对话框
 */
public class SelCameraDialogFragment extends DialogFragment implements View.OnClickListener {
    private View.OnClickListener cameraListener;
    private View.OnClickListener albumListener;

    public static SelCameraDialogFragment newInstance() {
        return new SelCameraDialogFragment();
    }

    public void setCameraListener(View.OnClickListener listener) {
        cameraListener = listener;
    }

    public void setAlbumListener(View.OnClickListener listener) {
        albumListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be removed before the dialog gets its content, and onCreateView
        // runs before the view is attached to the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_sel_camera, container, false);
        view.findViewById(R.id.btn_camera).setOnClickListener(this);
        view.findViewById(R.id.btn_album).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // The default dialog background has insets; without it the sheet spans the full width.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Gravity and full-width layout are applied after super.onStart has shown the dialog, so
        // they act on the live window.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // A fragment the system recreated has no listeners; its buttons just close it.
        if (v.getId() == R.id.btn_camera && cameraListener != null) {
            // The listener receives the button view, and the sheet stays open until the caller
            // dismisses it.
            cameraListener.onClick(v);
        } else if (v.getId() == R.id.btn_album && albumListener != null) {
            albumListener.onClick(v);
        } else {
            // Reached for the cancel button and for camera or album taps that have no listener.
            dismiss();
        }
    }
}
