/*
 * Fills the media store with a file of each kind, then opens AuditMediaFileViewActivity for one
 * MediaType per test, the way the home tab does. open waits until the outer list has rows or the
 * empty layout shows, and returns each shown group as its header text and its inner cells.
 * duration and rows read those cells through the item bindings. The tests check grouping by day or
 * month, sizes, durations, icons, and which intent a tap starts.
 */
package com.bytedance.android.activity

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.R
import com.bytedance.android.TestHost
import com.bytedance.android.databinding.AuditFileItemBinding
import com.bytedance.android.databinding.AuditGridImageVidItemsBinding
import com.bytedance.android.databinding.AuditMediaGroupItemsBinding
import com.bytedance.android.fragment.AuditFragmentHome.MediaType
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.GregorianCalendar

/** The home tab's four type screens over a media store with files of every type. */
@RunWith(RobolectricTestRunner::class)
class AuditMediaFileViewActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    // DATE_MODIFIED (s) at 12:00 local time on the given day.
    private fun modified(month: Int, day: Int) =
        ContentValues().apply { put(MediaStore.MediaColumns.DATE_MODIFIED, GregorianCalendar(2024, month - 1, day, 12, 0).timeInMillis / 1000) }

    private lateinit var oldPicture: Uri
    private lateinit var pdf: Uri

    /**
     * Sizes are chosen for the texts checked below: 1536 bytes shows as 1.5KB, 2048 as 2KB and 100
     * as 100B. Every time set through modified falls at 12:00 local time.
     */
    @Before
    fun fillStore() {
        TestHost.registerMediaStore()
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val files = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
        // No DATE_MODIFIED is put here, and the pictures test expects this file under 今天.
        TestHost.putFile(images, "new.jpg", "image/jpeg", ByteArray(1536))
        oldPicture = TestHost.putFile(images, "old.png", "image/png", ByteArray(10), modified(5, 3))
        // A zero-byte picture, which the pictures screen leaves out.
        TestHost.putFile(images, "empty.jpg", "image/jpeg", ByteArray(0))
        val yesterday = ContentValues().apply {
            // Exactly one day back gives the 昨天 header, and a DURATION of 65,000 ms shows as
            // 01:05.
            put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000 - 24 * 3600)
            put(MediaStore.MediaColumns.DURATION, 65_000L)
        }
        TestHost.putFile(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "clip.mp4", "video/mp4", ByteArray(3000), yesterday)
        TestHost.putFile(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "song.mp3", "audio/mpeg", ByteArray(2048), modified(6, 1))
        pdf = TestHost.putFile(files, "a.pdf", "application/pdf", ByteArray(100), modified(5, 3))
        val docx = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        TestHost.putFile(files, "b.docx", docx, ByteArray(1536), modified(5, 20))
    }

    /** Opens the screen as the home tab does and waits for its list; returns header -> its cells. */
    private fun open(type: MediaType): Pair<AuditMediaFileViewActivity, List<Pair<String, List<View>>>> {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        AuditMediaFileViewActivity.start(home, type)
        val intent = shadowOf(home).nextStartedActivity
        val activity = Robolectric.buildActivity(AuditMediaFileViewActivity::class.java, intent).setup().get()
        val list = activity.binding.recyclerview
        // Either outcome ends the wait: rows in the list or the empty layout.
        TestHost.idleUntil { list.childCount > 0 || activity.binding.emptyLayout.isShown }
        // Only children the RecyclerView has laid out are read.
        return activity to (0 until list.childCount).map { i ->
            val group = AuditMediaGroupItemsBinding.bind(list.getChildAt(i))
            group.tvDate.text.toString() to (0 until group.rvMedia.childCount).map { group.rvMedia.getChildAt(it) }
        }
    }

    /**
     * Gives null when the duration label is hidden, as it is for pictures.
     */
    private fun duration(cell: View) = AuditGridImageVidItemsBinding.bind(cell).tvDuration.run { if (isShown) text.toString() else null }

    // Each row as its name, size, date and icon.
    private fun rows(groups: List<Pair<String, List<View>>>) = groups.map { (header, cells) ->
        header to cells.map { cell ->
            AuditFileItemBinding.bind(cell).run { listOf(tvName, tvSize, tvDate).map { it.text.toString() } + shadowOf(ivFileType.drawable).createdFromResId }
        }
    }

    /**
     * The DATA column holds the file's path, whose parent folder a picture tap should open.
     */
    private fun dataPath(uri: Uri) =
        app.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }

    @Test
    fun picturesShowByDayNewestFirstAndOpenTheTappedOnesFolder() {
        val (activity, groups) = open(MediaType.PIC)
        // Groups run newest first, one per day: the new picture under 今天 and the old one under its
        // date.
        assertEquals(listOf("今天", "2024年05月03日"), groups.map { it.first })
        assertEquals(listOf(1, 1), groups.map { it.second.size })
        // Pictures sit in a four-column grid inside their group.
        assertEquals(4, ((groups[0].second[0].parent as RecyclerView).layoutManager as GridLayoutManager).spanCount)
        assertEquals(null, duration(groups[0].second[0]))
        val thumbnail = AuditGridImageVidItemsBinding.bind(groups[0].second[0]).ivThumbnail
        // The thumbnail loads asynchronously, so the test waits for it.
        TestHost.idleUntil { thumbnail.drawable != null }

        groups[1].second[0].performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The tap opens the picture's folder path as data with the resource/folder type, not the
        // picture itself.
        assertEquals(File(dataPath(oldPicture)).parent, started.data.toString())
        assertEquals("resource/folder", started.type)
    }

    @Test
    fun videosShowTheirDuration() {
        val (_, groups) = open(MediaType.VID)
        assertEquals(listOf("昨天"), groups.map { it.first })
        assertEquals(listOf("01:05"), groups[0].second.map { duration(it) })
    }

    @Test
    fun audioShowsRowsWithNameSizeAndDate() {
        val (_, groups) = open(MediaType.AUDIO)
        // Audio shows rows, not a grid: the month header, then the name, 2048 bytes as 2KB, the
        // time and the audio icon.
        assertEquals(listOf("2024年06月" to listOf(listOf("song.mp3", "2KB", "2024.06.01 12:00", R.mipmap.audit_audio_file_ic))), rows(groups))
    }

    @Test
    fun documentsShowByMonthAndOpenTheFileWhenNoFolderViewer() {
        val (activity, groups) = open(MediaType.DOC)
        // Documents group by month, newer first: b.docx, modified later in the month, comes before
        // a.pdf.
        assertEquals(
            listOf("2024年05月" to listOf(
                listOf("b.docx", "1.5KB", "2024.05.20 12:00", R.mipmap.audit_doc_type),
                listOf("a.pdf", "100B", "2024.05.03 12:00", R.mipmap.audit_doc_type),
            )),
            rows(groups),
        )
        // Only a pdf viewer is installed, so the folder view fails and the file itself opens.
        shadowOf(app).checkActivities(true)
        // With checkActivities on, starting an intent that nothing resolves throws. Only this file
        // intent is given a viewer, so the folder intent fails.
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(pdf, "application/pdf")
        val viewer = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "viewer"; name = "Viewer" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(view, viewer)
        groups[0].second[1].performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(pdf, started.data)
        assertEquals("application/pdf", started.type)
        // The file is opened with read permission granted on its URI.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, started.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    @Test
    fun typeWithOnlyAnEmptyFileShowsTheEmptyLayout() {
        // All audio is removed first, so the zero-byte file is the only one of its type.
        app.contentResolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null)
        TestHost.putFile(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "silence.mp3", "audio/mpeg", ByteArray(0))
        val (activity, groups) = open(MediaType.AUDIO)
        assertEquals(View.VISIBLE, activity.binding.emptyLayout.visibility)
        assertEquals(View.GONE, activity.binding.recyclerview.visibility)
        // The zero-byte file is not listed, so no groups appear and the empty layout shows.
        assertEquals(emptyList<Any>(), groups)
    }
}
