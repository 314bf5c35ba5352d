/*
 * Launches MainActivity with fixed storage figures and checks the home tab. It covers the usage
 * card's numbers, that each browse button opens the media file screen with its type when the media
 * permissions are granted, and that with them denied a tap ends in a toast and no media screen.
 * Permissions are set on the application's shadow before launch, so the activity sees them from
 * its first check.
 */
package com.bytedance.android.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Environment
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.bytedance.android.R
import com.bytedance.android.activity.AuditMediaFileViewActivity
import com.bytedance.android.app.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast

/** The home tab as MainActivity hosts it: the storage card and the four browse buttons. */
@RunWith(RobolectricTestRunner::class)
class AuditFragmentHomeTest {
    /**
     * The media permissions that the two permission tests grant or deny all together.
     */
    private val media = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_AUDIO,
    )

    /**
     * Used space is 26214400 − 10485760 = 15728640 blocks of 4096 bytes, 60 GB of 100 GB. This is
     * what the card test expects as the number, its unit, the total and the 60 percent progress.
     */
    private fun launch(): MainActivity {
        // 100 GB in 4 KB blocks, 40 GB of them free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 26214400, 10485760, 10485760)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun cardShowsStorageFromStatFs() {
        val activity = launch()
        val text = { id: Int -> activity.findViewById<TextView>(id)!!.text.toString() }
        assertEquals(listOf("60", "GB", "100 GB"), listOf(R.id.tv_usage, R.id.tv_usage_unit, R.id.tv_total_usage).map(text))
        assertEquals(60, activity.findViewById<ProgressBar>(R.id.progress_bar)!!.progress)
    }

    @Test
    fun buttonsOpenTheirTypeWhenPermitted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*media)
        val activity = launch()
        // Pairs the four buttons with MediaType in declaration order, so each enum ordinal is the
        // fileType extra that its button must send. Reordering either the list or the enum changes
        // the pairing.
        for ((id, type) in listOf(R.id.go_pic, R.id.go_vid, R.id.go_audio, R.id.go_doc)
            .zip(AuditFragmentHome.MediaType.values())) {
            activity.findViewById<View>(id)!!.performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(AuditMediaFileViewActivity::class.java.name, started.component!!.className)
            assertEquals(type.ordinal, started.getIntExtra("fileType", -1))
        }
    }

    @Test
    fun refusalOpensNothingAndTellsTheUser() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(*media)
        val activity = launch()
        activity.findViewById<View>(R.id.go_doc)!!.performClick()
        // Robolectric shows no permission dialog, so the denial reaches the activity only through
        // this direct call, which uses the request code and permissions the shadow recorded.
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED },
        )
        // Only the system's permission request was started.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        // generateSequence stops at the first null, so started holds every intent the click
        // started, in order.
        assertTrue(started.none { it.component?.className == AuditMediaFileViewActivity::class.java.name })
        assertNotNull(ShadowToast.getTextOfLatestToast())
    }
}
