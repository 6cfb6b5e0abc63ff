/*
 * A function object that forwards each nullable Uri, unchanged, to the wrapped callback.
 */
package com.pelvato.moneyledgers.viewmodel

import android.net.Uri

internal class ExportUriCallbackFirst(private val callback: (Uri?) -> Unit) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) = callback(uri)
}
