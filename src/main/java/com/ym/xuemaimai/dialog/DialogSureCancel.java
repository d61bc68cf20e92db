/*
 * Generic confirm dialog built from dialog_sure_cancel, with a title, content text and two
 * buttons. Only cancel is wired, and it dismisses, so callers attach their own confirm action
 * through getSureView.
 */
package com.ym.xuemaimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ym.xuemaimai.R;

public class DialogSureCancel extends Dialog {
    private TextView title, tv_content, sure, cancel;
    public DialogSureCancel(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_sure_cancel);
        title = findViewById(R.id.title);
        tv_content = findViewById(R.id.tv_content);
        sure = findViewById(R.id.sure);
        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> {
            dismiss();
        });

    }
    /**
     * Null or empty text hides the title view entirely. This overload takes a String, so a
     * CharSequence argument reaches Dialog's own setTitle instead.
     */
    public void setTitle(String ti) {
        if(TextUtils.isEmpty(ti)){
            title.setVisibility(View.GONE);
        }else{
            title.setVisibility(View.VISIBLE);
            title.setText(ti);
        }
    }
    public void setContent(String con) {
        tv_content.setText(con);
    }
    public TextView getContentView(){
        return tv_content;
    }
    public TextView getTitleView(){
        return title;
    }
    public TextView getSureView(){
        return sure;
    }
    public TextView getCancelView(){
        return cancel;
    }
}
