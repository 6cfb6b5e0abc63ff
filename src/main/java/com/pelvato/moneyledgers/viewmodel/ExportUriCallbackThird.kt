/*
 * Exposes a nullable-Uri callback as a function that takes only non-null Uri values.
 */
package com.pelvato.moneyledgers.viewmodel

import android.net.Uri

internal class ExportUriCallbackThird(private val callback: (Uri?) -> Unit) : (Uri) -> Unit {
    override fun invoke(uri: Uri) = callback(uri)
}
