/*
 * Static wrappers that each forward to one JDK constructor or call, so callers reach the NIO file
 * exceptions, UncheckedIOException, StringJoiner, StampedLock and ClassValue lookup through one
 * method; nothing is stored, and calls need no order.
 */
package okio

import java.io.IOException
import java.io.UncheckedIOException
import java.nio.file.FileSystemException
import java.nio.file.NoSuchFileException
import java.util.StringJoiner
import java.util.concurrent.locks.StampedLock

object NioSystemFileSystemExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun createUncheckedIOException(exception: IOException): UncheckedIOException {
        return UncheckedIOException(exception)
    }

    /**
     * ClassValue computes the value for type on first lookup and returns the cached one afterward.
     */
    @JvmStatic
    fun lookupCachedValue(cache: ClassValue<*>, type: Class<*>): Any? {
        return cache[type]
    }

    @JvmStatic
    fun noOp() {
    }

    @JvmStatic
    fun noOp2() {
    }

    @JvmStatic
    fun noOp3() {
    }

    /**
     * Any argument may be null; each is passed on unchanged.
     */
    @JvmStatic
    fun createFileSystemException(file: String?, other: String?, reason: String?): FileSystemException {
        return FileSystemException(file, other, reason)
    }

    @JvmStatic
    fun createNoSuchFileException(file: String?, other: String?, reason: String?): NoSuchFileException {
        return NoSuchFileException(file, other, reason)
    }

    /**
     * sequence becomes the delimiter placed between joined elements.
     */
    @JvmStatic
    fun createStringJoiner(sequence: CharSequence): StringJoiner {
        return java.util.StringJoiner(sequence)
    }

    @JvmStatic
    fun createStampedLock(): StampedLock {
        return StampedLock()
    }
}
