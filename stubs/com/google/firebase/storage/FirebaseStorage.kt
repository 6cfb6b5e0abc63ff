// Stand-in for FirebaseStorage (Firebase needs a project's credentials): a working local store that keeps each path's
// file under one folder: the system property firebase.storage.dir if set, else firebase-storage in the app's files dir.
package com.google.firebase.storage

import android.net.Uri
import com.google.firebase.StandInContext
import java.io.File

class FirebaseStorage private constructor() {
    internal val root: File
        get() = System.getProperty("firebase.storage.dir")?.let { File(it) }
            ?: File(StandInContext.application()?.filesDir ?: File(System.getProperty("java.io.tmpdir")), "firebase-storage")

    /** Kept for the callers; the local store does not retry. */
    var maxOperationRetryTimeMillis = 120_000L
    var maxDownloadRetryTimeMillis = 600_000L
    var maxUploadRetryTimeMillis = 600_000L

    val reference: StorageReference
        get() = StorageReference(this, "")

    /** Takes a gs://bucket/path URL or a download URL of this store. */
    fun getReferenceFromUrl(fullUrl: String): StorageReference {
        val uri = Uri.parse(fullUrl)
        val rootPath = root.absolutePath + "/"
        val path = when {
            uri.scheme == "gs" -> uri.path.orEmpty()
            uri.scheme == "file" && uri.path.orEmpty().startsWith(rootPath) -> uri.path!!.removePrefix(rootPath)
            else -> throw IllegalArgumentException("Not a storage URL: $fullUrl")
        }
        return StorageReference(this, path.trim('/'))
    }

    companion object {
        private val shared = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = shared
    }
}
