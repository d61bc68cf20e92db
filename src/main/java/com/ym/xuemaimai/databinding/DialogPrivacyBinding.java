/*
 * Inflates the dialog_privacy layout and holds its two text views, the checkbox and the sure and
 * close buttons, each found by id once. AppTest reads clickable links from info and info2 and
 * ticks checkbox before sure succeeds.
 */
package com.ym.xuemaimai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ym.xuemaimai.R;

public final class DialogPrivacyBinding {
    private final View rootView;
    public final TextView info;
    public final CheckBox checkbox;
    public final TextView info2;
    public final Button sure;
    public final Button close;

    /**
     * A field is null if the layout lacks that id, since findViewById returns null in that case.
     */
    private DialogPrivacyBinding(View rootView) {
        this.rootView = rootView;
        info = rootView.findViewById(R.id.info);
        checkbox = rootView.findViewById(R.id.checkbox);
        info2 = rootView.findViewById(R.id.info2);
        sure = rootView.findViewById(R.id.sure);
        close = rootView.findViewById(R.id.close);
    }

    public static DialogPrivacyBinding inflate(LayoutInflater inflater) {
        // The root is inflated without a parent, so whoever uses the binding must attach getRoot()
        // itself.
        return new DialogPrivacyBinding(inflater.inflate(R.layout.dialog_privacy, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
