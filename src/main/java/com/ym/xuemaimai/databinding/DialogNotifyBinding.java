/*
 * Inflates the dialog_notify layout and keeps direct references to its image, title and two
 * buttons. Each view is looked up by id once, so callers read fields instead of searching the tree
 * again.
 */
package com.ym.xuemaimai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ym.xuemaimai.R;

public final class DialogNotifyBinding {
    private final View rootView;
    public final ImageView img;
    public final TextView title;
    public final Button rt;
    public final Button qx;

    /**
     * A field is null if the layout has no view with that id, because findViewById returns null
     * then.
     */
    private DialogNotifyBinding(View rootView) {
        this.rootView = rootView;
        img = rootView.findViewById(R.id.img);
        title = rootView.findViewById(R.id.title);
        rt = rootView.findViewById(R.id.rt);
        qx = rootView.findViewById(R.id.qx);
    }

    public static DialogNotifyBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the view unattached, so the caller must add
        // getRoot() to a window or parent itself.
        return new DialogNotifyBinding(inflater.inflate(R.layout.dialog_notify, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
