/*
 * Checks that removeItem drops only the given item and runs its callback once the shorter list is
 * in place. Lists are applied asynchronously, so each step waits with TestHost.idleUntil.
 */
package com.bytedance.android.libui.utils

import com.bytedance.android.TestHost
import com.bytedance.android.databinding.AuditNoteItemsBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GenericAdapterV2Test {
    @Test
    fun removeItemDropsOnlyThatItemBeforeCallingBack() {
        val adapter = GenericAdapterV2<String, AuditNoteItemsBinding>({ _, _, _ -> }, AuditNoteItemsBinding::class)
        adapter.submitList(listOf("a", "b", "c"))
        TestHost.idleUntil { adapter.items == listOf("a", "b", "c") }
        var seen: List<String>? = null
        adapter.removeItem("b") { seen = adapter.items }
        TestHost.idleUntil { seen != null }
        assertEquals(listOf("a", "c"), seen)
        assertEquals(2, adapter.itemCount)
    }
}
