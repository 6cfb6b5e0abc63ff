/*
 * Adapts a nullable-Uri callback to a function that accepts only non-null Uri values.
 */
package com.pelvato.moneyledgers.viewmodel

import android.net.Uri

internal class ExportUriCallbackFourth(private val callback: (Uri?) -> Unit) : (Uri) -> Unit {
    override fun invoke(uri: Uri) = callback(uri)
}
