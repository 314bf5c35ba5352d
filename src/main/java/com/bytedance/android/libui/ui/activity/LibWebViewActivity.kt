/*
 * Builds its layout in code: a vertical LinearLayout with the title bar on top and the WebView
 * below, then loads the page. start() puts url and title under the same extra keys that onCreate
 * reads back. A caller therefore only needs the activity, the address and the heading to open a
 * page.
 */
package com.bytedance.android.libui.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the "title" extra above a WebView that loads the "url" extra.
 */
class LibWebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Converts 16dp to pixels; at a density of 3.0 this gives 48 px of padding on each side of
        // the title.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val titleView = TextView(this).apply {
            text = intent.getStringExtra("title")
            setTextColor(Color.parseColor("#222222"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.WHITE)
        }
        val webView = WebView(this).apply {
            // Pages and their redirects stay in this view instead of opening a browser.
            webViewClient = WebViewClient()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(
                titleView,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            // A height of 0 with weight 1 lets the WebView take all the height left below the
            // title bar.
            addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        // A missing url extra becomes an empty string rather than null, because loadUrl takes a
        // non-null String.
        webView.loadUrl(intent.getStringExtra("url").orEmpty())
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, url: String, title: String) {
            val intent = Intent(activity, LibWebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            activity.startActivity(intent)
        }
    }
}
