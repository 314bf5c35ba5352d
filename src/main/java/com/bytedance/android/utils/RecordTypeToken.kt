/*
 * Gives Gson the generic list type for reading stored records.
 */
package com.bytedance.android.utils

import com.google.gson.reflect.TypeToken

internal class RecordTypeToken : TypeToken<ArrayList<NoteRecordUtils.Record>>()
