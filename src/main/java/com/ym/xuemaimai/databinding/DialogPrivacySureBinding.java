/*
 * Inflates the dialog_privacy_sure layout and keeps its sure and close buttons, each found by id
 * once. The root is not attached to any parent, so the caller adds getRoot() where it is needed.
 */
package com.ym.xuemaimai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.ym.xuemaimai.R;

public final class DialogPrivacySureBinding {
    private final View rootView;
    public final Button sure;
    public final Button close;

    private DialogPrivacySureBinding(View rootView) {
        this.rootView = rootView;
        sure = rootView.findViewById(R.id.sure);
        close = rootView.findViewById(R.id.close);
    }

    public static DialogPrivacySureBinding inflate(LayoutInflater inflater) {
        return new DialogPrivacySureBinding(inflater.inflate(R.layout.dialog_privacy_sure, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
