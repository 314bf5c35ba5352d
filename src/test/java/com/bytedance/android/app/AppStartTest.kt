/*
 * Boots the app through Robolectric the way the launcher would and checks the first screen: the
 * home labels, the consent dialog that opens over them, what tapping its agree button stores, and
 * that each of its two links starts the web page activity with the right url and title. Every test
 * goes through launch(), which fixes the storage figures and returns the launched activity with
 * the dialog shown most recently. setUp empties SPUtils before each test, so consent stored by an
 * earlier test cannot keep the dialog closed.
 */
package com.bytedance.android.app

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.bytedance.android.libui.ui.activity.LibWebViewActivity
import com.jingxiwendangzhushou.jxwdzs.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/** Starts the app as the system does: the manifest's Application, then the launcher's launch intent. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    // SPUtils keeps the first test's preferences across tests.
    @Before
    fun setUp() = SPUtils.getInstance().clear()

    /**
     * Takes the activity class from the launch intent's component instead of naming it, so the
     * test follows whichever activity the manifest marks as launcher. setup() runs create, start
     * and resume, so the popup must have been shown during that startup for getLatestDialog to
     * return it.
     */
    private fun launch(): Pair<Activity, Dialog> {
        // The host's storage: 64 GB in 4 KB blocks, 24 GB of them free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16777216, 6291456, 6291456)
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        return activity to ShadowDialog.getLatestDialog()
    }

    /**
     * Collects the non-blank texts of visible TextViews, depth first in child order. isShown is
     * false under any hidden ancestor, so a hidden subtree adds nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun startShowsHomeWithConsentPopup() {
        val (activity, popup) = launch()
        val screen = activity.window.decorView
        val dialog = popup.window!!.decorView
        println("Screen: " + texts(screen).joinToString(" | "))
        println("Popup: " + texts(dialog).joinToString(" | "))
        // Draws the screen, dims it with translucent black (alpha 0x66 of 0xFF), then draws the
        // dialog centred over it; for example, a 1080 px screen and a 900 px dialog give a 90 px
        // left offset. The PNG is written under target/, which must already exist for outputStream
        // to open the file.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            screen.draw(this)
            drawColor(0x66000000)
            translate((screen.width - dialog.width) / 2f, (screen.height - dialog.height) / 2f)
            dialog.draw(this)
        }
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        assertTrue(popup.isShowing)
        // All four labels must be among the visible texts, in any order.
        assertTrue(texts(screen).containsAll(listOf("图片", "视频", "音频", "文档")))
        assertTrue(texts(dialog).any { it.contains(activity.getString(R.string.app_other_name)) })
    }

    @Test
    fun agreeingStoresConsentAndCloses() {
        val (_, popup) = launch()
        popup.findViewById<View>(R.id.tv_consent)!!.performClick()
        assertFalse(popup.isShowing)
        assertTrue(SPUtils.getInstance().getBoolean("sp_is_agree_policy"))
        // The process starts again: the agreement is kept and the popup stays closed.
        RuntimeEnvironment.getApplication().onCreate()
        // The second launch builds a fresh activity while SPUtils still holds the flag, and
        // whichever dialog is now latest must be closed.
        assertFalse(launch().second.isShowing)
    }

    @Test
    fun linksOpenTheirPages() {
        val (activity, popup) = launch()
        // Each triple pairs a link view with the string resource of its expected url and the title
        // the web activity must receive. nextStartedActivity takes one intent per call, so each
        // click is checked against the intent it started.
        for ((id, url, title) in listOf(
            Triple(R.id.user_private_uri, R.string.user_agreement_url, "用户协议"),
            Triple(R.id.privacy_policy_uri, R.string.privacy_policy_url, "隐私政策"),
        )) {
            popup.findViewById<View>(id)!!.performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(LibWebViewActivity::class.java.name, started.component!!.className)
            assertEquals(activity.getString(url), started.getStringExtra("url"))
            assertEquals(title, started.getStringExtra("title"))
        }
    }
}
