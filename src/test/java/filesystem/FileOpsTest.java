/*
 * Exercises the default FileOps on a JUnit temporary folder through Okio sinks and sources. The
 * write and read helpers wrap each stream in a buffer and close it, which flushes what was
 * written. The tests cover writing, appending, reading, size, renaming over an existing file,
 * deleting twice, creating missing parent folders and emptying a folder while keeping it, and they
 * check that emptying a missing folder throws IOException.
 */
package filesystem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileOpsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final FileOps fs = FileOps.DEFAULT;

    private void write(okio.Sink sink, String text) throws IOException {
        try (BufferedSink out = Okio.buffer(sink)) {
            out.writeUtf8(text);
        }
    }

    private String read(File file) throws IOException {
        try (BufferedSource in = Okio.buffer(fs.openInput(file))) {
            return in.readUtf8();
        }
    }

    @Test
    public void writeAppendReadRenameDelete() throws IOException {
        File file = new File(tmp.getRoot(), "new/dir/log.txt");
        // The parent folders new/dir do not exist yet, so openOutput has to create them.
        write(fs.openOutput(file), "one");
        write(fs.openAppend(file), "+two");
        assertEquals("one+two", read(file));
        // size counts bytes, and one+two is 7 ASCII bytes.
        assertEquals(7, fs.size(file));

        File target = new File(tmp.getRoot(), "renamed.txt");
        write(fs.openOutput(target), "old");
        // The rename replaces the target's old text with the source's.
        fs.rename(file, target);
        assertFalse(fs.exists(file));
        assertEquals("one+two", read(target));

        fs.delete(target);
        // A second delete of a file that is already gone does not throw.
        fs.delete(target);
        assertFalse(fs.exists(target));
    }

    @Test
    public void appendCreatesMissingFoldersAndDeleteContentsEmptiesATree() throws IOException {
        File dir = tmp.newFolder("cache");
        write(fs.openAppend(new File(dir, "a/b/c.txt")), "x");
        write(fs.openOutput(new File(dir, "d.txt")), "y");

        fs.deleteContents(dir);

        assertTrue(dir.exists());
        assertArrayEquals(new String[0], dir.list());
    }

    @Test(expected = IOException.class)
    public void deleteContentsOfAMissingFolderFails() throws IOException {
        fs.deleteContents(new File(tmp.getRoot(), "missing"));
    }
}
