/*
 * Sets up process-wide state when the application starts: it keeps the application instance as a
 * static context, then configures the app id and the tracking connection. It also turns off
 * sp-unit adaptation in the screen-size library and seeds the policy-agreement flag.
 */
package com.bytedance.android.app

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.multidex.MultiDexApplication
import com.blankj.utilcode.util.SPUtils
import com.bytedance.android.libui.utils.AppConfig
import com.tracking.connect.ConnectApplication
import com.tracking.connect.enums.ServeEnum
import me.jessyan.autosize.AutoSizeConfig

class App : MultiDexApplication() {
    companion object {
        /**
         * Holds the Application itself, which lives as long as the process; because it is
         * lateinit, reading it before onCreate runs throws.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var sContext: Context//单例上下文
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

    }

    override fun onCreate() {
        super.onCreate()
        sContext = this
        AppConfig.appId = "YOUR_APP_ID"
        ConnectApplication.starter(this)
            .setApp(
                if (TextUtils.equals(
                        "ad",
                        "ad"
                    )
                ) ServeEnum.AD else ServeEnum.WZ, "YOUR_APP_ID"
            )
        AutoSizeConfig.getInstance().unitsManager.isSupportSP = false
        // Only the first start stores false, so an agreement is kept when the process starts again.
        if (!SPUtils.getInstance().contains("sp_is_agree_policy")) SPUtils.getInstance()
            .put("sp_is_agree_policy", false)
    }

}
