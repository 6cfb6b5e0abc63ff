// Stand-in for Firebase Storage's StorageReference (Firebase needs a project's credentials): one path of the local
// store; uploads and downloads copy files, and a missing file fails with ERROR_OBJECT_NOT_FOUND.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.StandInContext
import java.io.File

class StorageReference internal constructor(private val storage: FirebaseStorage, val path: String) {
    private val file: File
        get() = File(storage.root, path)

    val name: String
        get() = path.substringAfterLast('/')

    fun child(pathString: String): StorageReference =
        StorageReference(storage, listOf(path, pathString.trim('/')).filter { it.isNotEmpty() }.joinToString("/"))

    /** Copies the file: or content: URI's bytes to this path. */
    fun putFile(uri: Uri): Task<Void?> = attempt {
        val input = StandInContext.application()?.contentResolver?.openInputStream(uri) ?: File(uri.path ?: "").inputStream()
        file.parentFile?.mkdirs()
        input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
        null
    }

    /** Copies this path's file to destinationFile. */
    fun getFile(destinationFile: File): Task<Void?> = whenStored {
        file.copyTo(destinationFile, overwrite = true)
        null
    }

    fun delete(): Task<Void?> = whenStored {
        file.delete()
        null
    }

    /** The file: URI of the stored file. */
    val downloadUrl: Task<Uri>
        get() = whenStored { Uri.fromFile(file) }

    private fun <T> whenStored(block: () -> T): Task<T> =
        if (file.isFile) attempt(block)
        else Tasks.forException(StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location."))

    private fun <T> attempt(block: () -> T): Task<T> = try {
        Tasks.forResult(block())
    } catch (e: Exception) {
        Tasks.forException(StorageException(StorageException.ERROR_UNKNOWN, e.message ?: "Local storage failed.", e))
    }
}
