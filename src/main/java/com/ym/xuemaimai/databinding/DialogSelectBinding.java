/*
 * Inflates the dialog_select layout and keeps its save and quxiao buttons, each found by id once.
 * The root is unattached, so the caller places getRoot() itself.
 */
package com.ym.xuemaimai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.ym.xuemaimai.R;

public final class DialogSelectBinding {
    private final View rootView;
    public final Button save;
    public final Button quxiao;

    private DialogSelectBinding(View rootView) {
        this.rootView = rootView;
        save = rootView.findViewById(R.id.save);
        quxiao = rootView.findViewById(R.id.quxiao);
    }

    /**
     * A button field is null if dialog_select has no view with that id.
     */
    public static DialogSelectBinding inflate(LayoutInflater inflater) {
        return new DialogSelectBinding(inflater.inflate(R.layout.dialog_select, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
