/*
 * Shows the user agreement and privacy policy prompt, using the popup_user_and_privacy_agreement
 * layout. The constructor stores the callback and then runs init, which colours the app name
 * inside the body text and wires the four clickable views. The two link views ask PolicyUrlUtils
 * for a URL and open it in LibWebViewActivity. Consenting closes the popup, saves the
 * sp_is_agree_policy flag through SPUtils, and calls the callback if one was given. Refusing
 * closes the popup, finishes the activity and exits the process.
 */
package com.bytedance.android.app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.android.app.ui.base.BasePopup;
import com.bytedance.android.libui.ui.activity.LibWebViewActivity;
import com.bytedance.android.libui.utils.PolicyUrlUtils;
import com.jingxiwendangzhushou.jxwdzs.R;

public class AgreementPopup extends BasePopup {

    public interface AgreementCallback {
        void onAgree();
    }

    @Override
    public void show() {
        super.show();
    }

    private final AgreementCallback mICallBack;

    public AgreementPopup(Activity context, AgreementCallback callback) {
        super(context);
        this.mICallBack = callback;
        init(context);
    }

    private void openUserAgreement(String agreementUrl) {
        LibWebViewActivity.start(mActivity, agreementUrl, "用户协议");
    }

    private void onUserAgreementClick(Activity context, View view) {
        // The URL arrives through the callback rather than a return value, so the page opens only
        // when PolicyUrlUtils calls openUserAgreement.
        PolicyUrlUtils.Companion.loadUserAgreementUrl(context, this::openUserAgreement);
    }
    
    private void openPrivacyPolicy(String privacyUrl) {
        LibWebViewActivity.start(mActivity, privacyUrl, "隐私政策");
    }

    private void onPrivacyPolicyClick(Activity context, View view) {
        PolicyUrlUtils.Companion.loadPrivacyPolicyUrl(context, this::openPrivacyPolicy);
    }

    private void onAgreeClick(View view) {
        // The flag is written before the callback runs, so code started from onAgree already sees
        // the stored true value.
        dismiss();
        SPUtils.getInstance().put("sp_is_agree_policy", true);

        // A null callback is allowed; consent then only closes the popup and saves the flag.
        if (mICallBack != null) {
            mICallBack.onAgree();
        }
    }

    private void init(Activity context) {
        TextView spannableText = findViewById(R.id.spannable_text);

        TextView tvRefused = findViewById(R.id.tv_refused);
        TextView tvConsent = findViewById(R.id.tv_consent);

        TextView userPrivateUri = findViewById(R.id.user_private_uri);

        TextView privacyPolicyUri = findViewById(R.id.privacy_policy_uri);

        String fullText = context.getString(R.string.user_agreement_and_privacy_policy_context, context.getString(R.string.app_other_name));

        SpannableString spannableString = new SpannableString(fullText);

        // The app name goes into the template as a format argument, and its first occurrence is
        // coloured. For example, a name of length 4 found at index 10 gives start 10 and end 14.
        int start = fullText.indexOf(context.getString(R.string.app_other_name));
        int end = start + context.getString(R.string.app_other_name).length();
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted at either edge of the span is not
        // coloured.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8b5cff")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableText.setText(spannableString);

        userPrivateUri.setOnClickListener(v -> onUserAgreementClick(context, v));
        privacyPolicyUri.setOnClickListener(v -> onPrivacyPolicyClick(context, v));
        tvConsent.setOnClickListener(this::onAgreeClick);
        tvRefused.setOnClickListener(v -> onRefuseClick(context, v));
    }

    private void onRefuseClick(Activity activity, View view) {
        dismiss();
        activity.finish();
        // System.exit(0) ends the whole process after the activity is finished, so nothing after
        // refusal runs.
        System.exit(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_user_and_privacy_agreement;
    }
}
