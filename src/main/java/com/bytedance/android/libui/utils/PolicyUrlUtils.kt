package com.bytedance.android.libui.utils

import android.content.Context
import com.bytedance.android.libui.R

/**
 * Hands the policy pages' URLs, read from string resources, to a callback.
 */
class PolicyUrlUtils {
    /**
     * A fun interface, so Java can pass a method reference to a void method taking the URL.
     */
    fun interface UrlCallback {
        fun onUrl(url: String)
    }

    companion object {
        fun loadUserAgreementUrl(context: Context, callback: UrlCallback) {
            callback.onUrl(context.getString(R.string.user_agreement_url))
        }

        fun loadPrivacyPolicyUrl(context: Context, callback: UrlCallback) {
            callback.onUrl(context.getString(R.string.privacy_policy_url))
        }
    }
}
