/*
 * Inflates the update_app_dialog layout and keeps its close icon, update text, confirm button and
 * progress bar, each found by id once. AppTest shows how these are used: btn_ok starts the
 * download, npb tracks it, and iv_close is hidden for a forced update.
 */
package com.ym.xuemaimai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ym.xuemaimai.R;

public final class UpdateAppDialogBinding {
    private final View rootView;
    public final ImageView ivClose;
    public final TextView tvUpdateInfo;
    public final Button btnOk;
    public final ProgressBar npb;

    /**
     * A field is null if the layout lacks that id, since findViewById returns null then.
     */
    private UpdateAppDialogBinding(View rootView) {
        this.rootView = rootView;
        ivClose = rootView.findViewById(R.id.iv_close);
        tvUpdateInfo = rootView.findViewById(R.id.tv_update_info);
        btnOk = rootView.findViewById(R.id.btn_ok);
        npb = rootView.findViewById(R.id.npb);
    }

    public static UpdateAppDialogBinding inflate(LayoutInflater inflater) {
        // The root is inflated with no parent, so the caller must attach getRoot() itself.
        return new UpdateAppDialogBinding(inflater.inflate(R.layout.update_app_dialog, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
