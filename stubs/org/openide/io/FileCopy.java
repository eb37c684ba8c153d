/*
 * Stand-in for the IDE's file copy helper, which no served package holds: copies one file's
 * bytes, making the destination's missing parent folders.
 */
package org.openide.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileCopy {
    public static void fileCopy(File src, File dest) throws IOException {
        if (!src.isFile()) {
            throw new IOException("Cannot read " + src);
        }
        dest.getAbsoluteFile().getParentFile().mkdirs();
        Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
