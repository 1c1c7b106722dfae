package app.storage

import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue

/** Classify a single file or directory into the appropriate concurrent queue. */
class FileClassifier(
    private val f: File,
    private val matchedFiles: ConcurrentLinkedQueue<File>,
    private val directories: ConcurrentLinkedQueue<File>,
) {
    suspend operator fun invoke() {
        // Suffixes match the name, ignoring case; other files are dropped and every directory is
        // queued.
        if (f.isFile && junkSuffixes.any { f.name.endsWith(it, ignoreCase = true) }) {
            matchedFiles.add(f)
        } else if (f.isDirectory) {
            directories.add(f)
        }
    }
}
