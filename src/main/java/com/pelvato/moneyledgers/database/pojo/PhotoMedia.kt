/*
 * A photo record that builds its Uri from the local file path when one is set, and otherwise
 * parses the stored path string.
 */
package com.pelvato.moneyledgers.database.pojo

import android.net.Uri
import java.io.File

class PhotoMedia (
    val id: String,
    val type: Int,
    val date: Long,
    private val localPath: String,
    val path: String,
){
    fun getPhotoPath() : Uri {
        return if (localPath.isEmpty()) {
            Uri.parse(path)
        } else {
            Uri.fromFile(File(localPath))
        }
    }

    fun isTransfer() : Boolean {
        return type == 1
    }
}
