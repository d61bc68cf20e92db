/*
 * Presents the privacy-consent dialog. The user either accepts after ticking the checkbox, or
 * declines and is sent on to DialogPrivacySure. Accepting stores the "privacy" flag through
 * SPUtils, calls App.initUmengSDK and then runs the optional sureClick callback. Two text views
 * carry clickable spans that open the privacy policy and user agreement pages in WebActivity. The
 * decline path and DialogPrivacySure bounce between each other, each dismissing itself and
 * constructing the other.
 */
package com.ym.xuemaimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.ym.xuemaimai.App;
import com.ym.xuemaimai.activity.WebActivity;
import com.ym.xuemaimai.databinding.DialogPrivacyBinding;
import com.ym.xuemaimai.util.SPUtils;
import com.ym.xuemaimai.util.ToastUtils;

public class DialogPrivacy extends Dialog {
    private DialogPrivacyBinding binding;
    /**
     * Optional action run after a successful accept; while it is null, accepting only saves the
     * flag and initialises the SDK.
     */
    private View.OnClickListener sureClick;
    public void setSureClick(View.OnClickListener sureClick) {
        this.sureClick = sureClick;
    }

    public DialogPrivacy(@NonNull Context context) {
        super(context);
        binding = DialogPrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The App flag is set as soon as the dialog is constructed, even if show() is never
        // called.
        App.privacyDialogShow = true;
        setCanceledOnTouchOutside(false);
        // Neither outside touches nor the back key close it, so the user has to press one of the
        // two buttons.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding.close.setOnClickListener(v -> {
            dismiss();
            // A new DialogPrivacySure is shown once this one closes; if the user comes back from
            // there, a freshly built DialogPrivacy is shown, and that one has no sureClick set.
            new DialogPrivacySure(getContext()).show();
        });
        binding.sure.setOnClickListener(v -> {
            // With the checkbox unticked, accepting only shows a toast asking the user to tick it,
            // and the dialog stays open.
            if(!binding.checkbox.isChecked()){
                ToastUtils.showShort("请勾选阅读并同意隐私政策和用户协议");
                return;
            }
            dismiss();
            // The consent flag is saved before the SDK is initialised, and both happen before the
            // caller's callback runs.
            SPUtils.getInstance().put("privacy",true);
            App.getInstance().initUmengSDK();
            if(sureClick!=null){
               sureClick.onClick(binding.sure);
            }
        });
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("我已阅读并同意隐私政策和用户协议");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", "https://www.app-site.example/plugin.php?id=comiis_app_portal&pid=128");
                intent.putExtra("showMore", false);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#376BD7"));
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", "https://www.app-site.example/member.php?mod=register&agreement=yes&mobile=2");
                intent.putExtra("showMore", false);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#376BD7"));
            }
        };
        // The offsets index characters of the string above. 7–11 covers 隐私政策 (privacy policy) and
        // 12–16 covers 用户协议 (user agreement), so editing the text means recounting them.
        spannableStringBuilder.setSpan(clickableSpan, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan2, 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.info2.setText(spannableStringBuilder);
        // LinkMovementMethod is what makes the ClickableSpans react to taps; without it the links
        // would only be coloured.
        binding.info2.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
        spannableStringBuilder2.append("我们非常重视用户隐私和个人信息保护，希望您仔细预读《隐私政策》和《用户协议》，如果您同意协议，请点击“同意”并开始使用我们的产品及服务.若点击“不同意”，则相关服务不可使用。");
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", "https://www.app-site.example/plugin.php?id=comiis_app_portal&pid=128");
                intent.putExtra("showMore", false);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#376BD7"));
            }
        };
        ClickableSpan clickableSpan4 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", "https://www.app-site.example/member.php?mod=register&agreement=yes&mobile=2");
                intent.putExtra("showMore", false);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#376BD7"));
            }
        };
        // In the longer notice, 25–31 spans 《隐私政策》 and 32–38 spans 《用户协议》, with the book-title
        // brackets included. These links open the same pages as clickableSpan and clickableSpan2.
        spannableStringBuilder2.setSpan(clickableSpan3, 25, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder2.setSpan(clickableSpan4, 32, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.info.setText(spannableStringBuilder2);
        binding.info.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
