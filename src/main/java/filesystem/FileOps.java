/*
 * Puts file access behind an interface so callers can swap implementations, and DEFAULT maps each
 * operation onto java.io.File and Okio sources and sinks. When opening for write or append fails,
 * DEFAULT creates the missing parent directories and retries once. Rename, delete and
 * deleteContents turn File's boolean failures into IOExceptions.
 */
package filesystem;

import okio.Okio;
import okio.Sink;
import okio.Source;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileOps {
    Source openInput(File file) throws FileNotFoundException;
    Sink openOutput(File file) throws FileNotFoundException;
    Sink openAppend(File file) throws FileNotFoundException;
    void delete(File file) throws IOException;
    boolean exists(File file);
    long size(File file);
    void rename(File from, File to) throws IOException;
    void deleteContents(File directory) throws IOException;

    /**
     * This is the standard implementation over the real file system.
     */
    FileOps DEFAULT = new FileOps() {
        @Override
        public Source openInput(File file) throws FileNotFoundException {
            return Okio.source(file);
        }

        @Override
        public Sink openOutput(File file) throws FileNotFoundException {
            try {
                return Okio.sink(file);
            } catch (FileNotFoundException e) {
                // Create the missing parent directories and retry once
                file.getParentFile().mkdirs();
                return Okio.sink(file);
            }
        }

        @Override
        public Sink openAppend(File file) throws FileNotFoundException {
            try {
                return Okio.appendingSink(file);
            } catch (FileNotFoundException e) {
                // Uses the same parent-creation retry as openOutput, and a second failure
                // propagates the FileNotFoundException.
                file.getParentFile().mkdirs();
                return Okio.appendingSink(file);
            }
        }

        @Override
        public void delete(File file) throws IOException {
            // A file that is already absent counts as deleted, so deleting a missing file is not
            // an error.
            if (file.delete() || !file.exists()) {
                return;
            }
            throw new IOException(strings.StringDecoder.decode(new byte[]{},"") + file);
        }

        @Override
        public boolean exists(File file) {
            return file.exists();
        }

        @Override
        public long size(File file) {
            return file.length();
        }

        @Override
        public void rename(File from, File to) throws IOException {
            // Any existing target is removed first, because renameTo can fail when the destination
            // exists. If that delete fails, it throws before the rename is attempted.
            delete(to);
            if (!from.renameTo(to)) {
                throw new IOException(strings.StringDecoder.decode(new byte[]{},"") + from + strings.StringDecoder.decode(new byte[]{},"") + to);
            }
        }

        @Override
        public void deleteContents(File directory) throws IOException {
            File[] files = directory.listFiles();
            // listFiles returns null when the path is not a readable directory, and that case is
            // reported as an IOException rather than treated as empty.
            if (files == null) {
                throw new IOException(strings.StringDecoder.decode(new byte[]{},"") + directory);
            }
            for (File file : files) {
                // Subdirectories are emptied recursively before being deleted, since File.delete
                // only removes empty directories. The directory passed in is itself kept.
                if (file.isDirectory()) {
                    deleteContents(file);
                }
                if (!file.delete()) {
                    throw new IOException(strings.StringDecoder.decode(new byte[]{},"") + file);
                }
            }
        }
    };
}
