/*
 * Builds file locations and writes image files for the app. The export helpers pick an
 * app-specific folder under external storage and fall back to internal storage. They return a
 * timestamped CSV or XLSX file only when at least one mebibyte is free. The image paths share one
 * decoding step, getBitmapFromUri, which downsamples a content URI image toward 1280 pixels and
 * applies its EXIF rotation. The result is then saved to internal storage or published to the
 * media gallery, while saveToCache writes a single reused JPEG under the cache directory.
 */
package com.pelvato.moneyledgers.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.exifinterface.media.ExifInterface

import com.pelvato.moneyledgers.R

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class FileUtil {
    companion object {

        /**
         * Returns a packageName subfolder of the external app files directory when storage is
         * mounted and that directory exists, and otherwise the same subfolder under internal
         * filesDir. The folder is not created here.
         */
        private fun getExportDir(context: Context): File {
            return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                val f = context.getExternalFilesDir(null)
                if (f == null) File(context.filesDir.absolutePath + File.separator + context.packageName)
                else File(f.absolutePath + File.separator + context.packageName)
            } else {
                File(context.filesDir.absolutePath + File.separator + context.packageName)
            }

        }


        /**
         * "HH" is a 24-hour hour, so 14:05:09 on 2024-03-01 gives
         * EXPORT_2024_03_01_14_05_09.csv.
         */
        private fun getExportName(ext: String): String {
            return "EXPORT_" + SimpleDateFormat(
                "yyyy_MM_dd_HH_mm_ss",
                Locale.ENGLISH
            ).format(Date()) + "." + ext
        }

        /**
         * Returns null when free space is under one mebibyte. Otherwise it returns a file named by
         * getExportName that does not exist yet, and the caller writes it.
         */
        fun getCSVFile(context: Context): File? {
            val dir = getExportDir(context)
            // mkdir creates only the last level, so the parent of the folder from getExportDir
            // must already exist.
            if (!dir.exists()) dir.mkdir()
            val storage = File(dir.absoluteFile.toString())
            val availableStorage = storage.freeSpace
            // This is integer division: 524288 free bytes gives 0, which is below 0.1, so anything
            // under 1048576 bytes returns null.
            val availableMB = availableStorage / 1048576
            if (availableMB < 0.1) return null
            return File(dir, getExportName("csv"))
        }

        /**
         * Uses the same directory and space checks as getCSVFile and differs only in the xlsx
         * extension.
         */
        fun getExcelFile(context: Context): File? {
            val dir = getExportDir(context)
            if (!dir.exists()) dir.mkdir()
            val storage = File(dir.absoluteFile.toString())
            val availableStorage = storage.freeSpace
            val availableMB = availableStorage / 1048576
            if (availableMB < 0.1) return null
            return File(dir, getExportName("xlsx"))
        }

        /**
         * createTempFile inserts random characters between the prefix and the suffix, so repeated
         * calls in the same second still get distinct files.
         */
        fun getImageTempFile(context: Context): File {
            return File.createTempFile(
                getImageFileName(), ".jpg",
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            )
        }

        private fun getImageFileName(): String {
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val imageFileName = "JPEG_$timeStamp"

            return imageFileName
        }

        /**
         * Returns null when the URI cannot be opened or decoded. Only FileNotFoundException is
         * caught, so other exceptions reach the caller.
         */
        private fun getBitmapFromUri(context: Context, uri: Uri): Bitmap? {
            return try {
                val options = BitmapFactory.Options()
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                // The first pass reads only the dimensions into outWidth and outHeight, without
                // allocating pixels.
                options.inJustDecodeBounds = true
                context.contentResolver?.openInputStream(uri)?.use {
                    BitmapFactory.decodeStream(
                        it,
                        null,
                        options
                    )
                }
                val imageHeight: Int = options.outHeight
                val imageWidth: Int = options.outWidth

                options.inJustDecodeBounds = false
                // For a 4000x3000 image this is min(3, 2) = 2, giving about 2000x1500. An image
                // under 1280 on either side gives 0, which the decoder treats as no downsampling.
                options.inSampleSize = kotlin.math.min(imageWidth / 1280, imageHeight / 1280)

                // The stream from the bounds pass is already closed, so each pass opens the URI
                // again.
                val bm: Bitmap = context.contentResolver?.openInputStream(uri)?.use {
                    BitmapFactory.decodeStream(it, null, options)
                } ?: return null
                // EXIF orientation is read from a third, separate stream; if that stream cannot be
                // opened, the rotation stays ORIENTATION_NORMAL.
                val inputStream = context.contentResolver.openInputStream(uri)
                var rotation = ExifInterface.ORIENTATION_NORMAL
                inputStream?.use {
                    val ei = ExifInterface(it)
                    rotation = ei.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                    )
                }
                rotateBitmapIfNeeded(bm, rotation)
            } catch (ex: FileNotFoundException) {
                ex.printStackTrace()
                null
            }
        }

        // rotation is the raw EXIF orientation value
        private fun rotateBitmapIfNeeded(source: Bitmap, rotation: Int): Bitmap {
            val matrix = Matrix()
            // Only the three pure rotations are handled. Mirrored or transposed orientations fall
            // to else and return the source unchanged.
            when (rotation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    matrix.postRotate(90f)
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    matrix.postRotate(180f)
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    matrix.postRotate(270f)
                }
                else -> return source
            }
            // Returns a new, filtered bitmap; for 90 and 270 degrees the width and height swap.
            return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        }

        /**
         * Returns the absolute path of a JPEG in filesDir, or an empty string when decoding or
         * writing fails.
         */
        fun saveToInternalStorage(c: Context, uri: Uri): String {
            val bm: Bitmap = getBitmapFromUri(c, uri) ?: return ""
            // A random UUID name keeps each save from overwriting an earlier image.
            val name = "img_" + UUID.randomUUID() + ".jpg"
            val file: File = File(c.filesDir, name)
            var fileOutputStream: FileOutputStream? = null

            return try {
                fileOutputStream = FileOutputStream(file)
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                file.absolutePath
            } catch (ex: Exception) {
                ex.printStackTrace()
                ""
            } finally {
                // The finally block closes the stream on both success and failure. A close error
                // is only logged and does not change the returned value.
                try {
                    fileOutputStream?.close()
                } catch (ex: IOException) {
                    ex.printStackTrace()
                }
            }

        }

        fun addToGallery(context: Context, uri: Uri) {
            val bitmap = getBitmapFromUri(context, uri)
            if (bitmap != null)
                // lastPathSegment may be null, in which case the other overload generates a
                // timestamped name.
                addToGallery(context, bitmap, uri.lastPathSegment)
        }

        /**
         * On Android Q and later, the new row is placed by DISPLAY_NAME and RELATIVE_PATH under
         * DCIM and the app name. Earlier versions create the folder and set the DATA column to an
         * absolute path. If insert or openOutputStream returns null, nothing is written and no
         * error is raised.
         */
        fun addToGallery(context: Context, bitmap: Bitmap, name: String? = null) {
            val resolver = context.contentResolver
            var fos: OutputStream?
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
            var filePath: File? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val fileName = name ?: (getImageFileName() + ".jpg")
                contentValues.put(
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    fileName
                )
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + "/" + context.getString(R.string.app_name)
                )

            } else {
                val appDirPath =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/" + context.getString(R.string.app_name))

                // mkdir creates only the app folder inside DCIM.
                if (!appDirPath.exists()) appDirPath.mkdir()
                filePath = File(appDirPath, name ?: (getImageFileName() + ".jpg"))
                contentValues.put(MediaStore.MediaColumns.DATA, filePath.absolutePath)
            }
            val imageUri: Uri? =
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            if (imageUri != null) {
                fos = resolver.openOutputStream(imageUri)
                if (fos != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                    fos.close()
                    // filePath is set only on the pre-Q branch, so only there is the written file
                    // passed to the media scanner.
                    if (filePath != null) MediaScannerConnection.scanFile(
                        context,
                        arrayOf(filePath.toString()),
                        null,
                        null
                    )
                }
            }
        }

        /**
         * Always writes to the same images/temp_image.jpg, replacing its earlier content. The File
         * is returned even if writing failed, since IOException is only logged.
         */
        fun saveToCache(context: Context, bitmap: Bitmap): File {
            val file = File(context.cacheDir, "images")
            try {
                file.mkdirs()
                val fos = FileOutputStream(file.toString() + "/temp_image.jpg")
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // The leading slash in the child name still resolves under the images folder, so this
            // matches the path written above.
            return File(file, "/temp_image.jpg")
        }
    }
}
