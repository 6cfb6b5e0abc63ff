/*
 * Passes each incoming nullable Uri directly to the callback given at construction.
 */
package com.pelvato.moneyledgers.viewmodel

import android.net.Uri

internal class ExportUriCallbackSecond(private val callback: (Uri?) -> Unit) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) = callback(uri)
}
