/*
 * Hosts three tab fragments in one container and switches among them by showing one and hiding the
 * others, so each keeps its state while out of view. The tags list fixes the order shared by the
 * fragments, the tab views and the index passed to selectTab and highlightTab. On a fresh start,
 * init adds every fragment. After recreation, it keeps the restored fragments and works out the
 * highlighted tab from whichever one is visible.
 */
package com.bytedance.android.app.ui

import android.graphics.Color
import com.blankj.utilcode.util.SPUtils
import com.bytedance.android.app.databinding.ActivityMainBinding
import com.bytedance.android.fragment.AuditFragmentAssistant
import com.bytedance.android.fragment.AuditFragmentHome
import com.bytedance.android.fragment.AuditFragmentTool
import com.bytedance.android.libui.ui.activity.BaseActivity
import com.jingxiwendangzhushou.jxwdzs.R

/**
 * Launcher: the home, assistant and tool fragments as tabs, and the consent popup until the user
 * agrees.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {
    private val tags = listOf("home", "assistant", "tool")

    // In the order of tags.
    private val tabs by lazy { listOf(binding.tabHome, binding.tabAssistant, binding.tabTool) }

    override fun getVB(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    override fun init() {
        // All three are added up front (restored ones are kept), so each fragment's
        // PermissionHelper.setup() runs before this activity is STARTED.
        if (supportFragmentManager.findFragmentByTag(tags[0]) == null) {
            val fragments = listOf(AuditFragmentHome(), AuditFragmentAssistant(), AuditFragmentTool())
            supportFragmentManager.beginTransaction().apply {
                fragments.forEachIndexed { i, fragment ->
                    add(R.id.fragment_container, fragment, tags[i])
                    if (i != 0) hide(fragment)
                }
            }.commit()
            highlightTab(0)
        } else {
            // indexOfFirst returns -1 if no restored fragment is visible, and highlightTab(-1)
            // then greys every tab.
            highlightTab(tags.indexOfFirst { supportFragmentManager.findFragmentByTag(it)?.isHidden == false })
        }
        tabs.forEachIndexed { i, tab ->
            tab.setOnClickListener { selectTab(i) }
        }
        // The popup shows on each launch until the stored flag sp_is_agree_policy reads true. An
        // absent key reads false.
        if (!SPUtils.getInstance().getBoolean("sp_is_agree_policy")) {
            AgreementPopup(this, null).show()
        }
    }

    private fun selectTab(index: Int) {
        supportFragmentManager.beginTransaction().apply {
            tags.forEachIndexed { i, tag ->
                val fragment = supportFragmentManager.findFragmentByTag(tag)!!
                if (i == index) show(fragment) else hide(fragment)
            }
        }.commit()
        highlightTab(index)
    }

    private fun highlightTab(index: Int) {
        tabs.forEachIndexed { i, tab ->
            tab.setTextColor(Color.parseColor(if (i == index) "#5B2ED6" else "#555555"))
            tab.setBackgroundColor(Color.parseColor(if (i == index) "#EDE6FF" else "#FFFFFF"))
        }
    }
}
