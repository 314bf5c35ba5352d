/*
 * Lists saved notes and lets the user add or delete them. The records come from NoteRecordUtils,
 * and a fresh adapter is built on every resume, so notes created in AuditCreateNoteActivity show
 * when the user returns; init is left empty. Deleting removes the record from storage and from the
 * adapter, then checkSize switches between the list and the empty-state layout.
 */
package com.bytedance.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bytedance.android.activity.AuditCreateNoteActivity
import com.bytedance.android.databinding.AuditFragmentToolBinding
import com.bytedance.android.databinding.AuditNoteItemsBinding
import com.bytedance.android.libui.ui.fragment.AppBaseFragment
import com.bytedance.android.libui.utils.GenericAdapterV2
import com.bytedance.android.utils.NoteRecordUtils

class AuditFragmentTool : AppBaseFragment<AuditFragmentToolBinding>() {
    /**
     * Assigned on each onResume; doOnDelete relies on it being set, which holds because delete
     * buttons exist only once the adapter is attached.
     */
    private lateinit var noteAdapter: GenericAdapterV2<NoteRecordUtils.Record, AuditNoteItemsBinding>

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AuditFragmentToolBinding {
        return AuditFragmentToolBinding.inflate(inflater)
    }

    override fun init() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        val records = NoteRecordUtils.getRecords()
        getBinding()?.apply {
            noteAdapter = getNotesAdapter()
            noteAdapter.submitList(records)
            recyclerview.adapter = noteAdapter

            // An empty list shows the empty layout and hides the list and btnAddOnData; a
            // non-empty list does the reverse.
            defaultLayout.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
            btnAddOnData.visibility = if (records.isEmpty()) View.GONE else View.VISIBLE
            btnAddOnData.setOnClickListener {
                AuditCreateNoteActivity.start(requireContext())
            }
            btnAdd.setOnClickListener {
                // callOnClick runs btnAddOnData's listener even while that view is GONE, so both
                // buttons open the note editor.
                btnAddOnData.callOnClick()
            }
            recyclerview.visibility = if (records.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun getNotesAdapter(): GenericAdapterV2<NoteRecordUtils.Record, AuditNoteItemsBinding> {
        return GenericAdapterV2<NoteRecordUtils.Record, AuditNoteItemsBinding>(
            { cBind, item, position ->
                cBind.tvNote.text = item.content
                cBind.tvDate.text = item.formatDate()
                cBind.ivDelete.setOnClickListener {
                    doOnDelete(item)
                }
            },
            AuditNoteItemsBinding::class
        )
    }

    private fun doOnDelete(item: NoteRecordUtils.Record) {
        NoteRecordUtils.deleteById(item.id)
        noteAdapter.removeItem(item) {
            checkSize()
        }
    }

    private fun checkSize() = getBinding()?.apply {
        val size = noteAdapter.items.size
        recyclerview.isVisible = size > 0
        // Follows the same rules as onResume but reads the adapter's current items; e.g. after the
        // last note is deleted, size is 0 and the empty layout returns.
        defaultLayout.isVisible = size <= 0
        btnAddOnData.isVisible = size > 0
    }
}
