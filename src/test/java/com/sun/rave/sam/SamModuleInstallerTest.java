/*
 * Checks that the module installer's restored step seeds the user folder (netbeans.user) from the
 * samples under netbeans.home. The installer is found through the manifest and created once, and
 * every test calls restored on that one instance. Home and installer are shared by all tests. The
 * samples method rewrites the sample files before each test and gives each test a fresh user
 * folder.
 */
package com.sun.rave.sam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.jar.Manifest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openide.modules.ModuleInstall;
import org.openide.util.SharedClassObject;

public class SamModuleInstallerTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    static File home;
    static ModuleInstall installer;
    File user;

    /** Loads the installer as the host does: named by the manifest, created as a shared object. */
    @BeforeClass
    public static void loadModule() throws Exception {
        home = tmp.newFolder();
        System.setProperty("netbeans.home", home.getPath());
        // Read from the working directory. The install entry is a class file path such as
        // a/b/C.class, which the next line turns into a.b.C.
        String name = new Manifest(new FileInputStream("manifest.mf")).getMainAttributes().getValue("OpenIDE-Module-Install");
        Class<?> type = Class.forName(name.replace(".class", "").replace('/', '.'));
        // With true, findObject creates the instance if none exists yet, so every test shares this
        // one installer.
        installer = SharedClassObject.findObject(type.asSubclass(ModuleInstall.class), true);
    }

    @Before
    public void samples() throws IOException {
        // Reset before each test because missingInputsAreSkipped points netbeans.home at an empty
        // folder, which later tests must not see.
        System.setProperty("netbeans.home", home.getPath());
        user = tmp.newFolder();
        System.setProperty("netbeans.user", user.getPath());
        write(home, "samples/components/Button.jar", "button");
        write(home, "samples/snippets/Hello.txt", "hello\r\n");
        write(home, "samples/websvc/Stock.wsdl", "<soap:address location=\"http://localhost:%%APP_SERVER_PORT%%/stock\"/>\n");
        write(home, "samples/websvc/notes.txt", "localhost:%%APP_SERVER_PORT%%");
        write(home, "system/install.properties", "webPort=8080\n");
    }

    @Test
    public void restoreSeedsUserFolderFromSamples() throws IOException {
        installer.restored();
        assertSameBytes("samples/components/Button.jar", "components/Button.jar");
        assertSameBytes("samples/snippets/Hello.txt", "snippets/Hello.txt");
        assertSameBytes("samples/websvc/notes.txt", "websvc/notes.txt");
        // Only the .wsdl file is changed: %%APP_SERVER_PORT%% becomes 8080, taken from
        // webPort=8080, and its \n line end comes back as the platform line separator.
        assertEquals("<soap:address location=\"http://localhost:8080/stock\"/>" + System.lineSeparator(),
                read(new File(user, "websvc/Stock.wsdl")));
        // Works only on Linux: each entry of /proc/self/fd links to a file the process holds open,
        // and install.properties must not be among them once restored returns.
        String props = new File(home, "system/install.properties").getCanonicalPath();
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertFalse("install.properties left open", props.equals(fd.getCanonicalPath()));
        }
    }

    @Test
    public void existingFolderIsKeptUnlessResetIsTrue() throws IOException {
        // An existing user snippets folder is left alone and not seeded, while components, which
        // is absent there, is still copied, so the check is made per subfolder.
        write(user, "snippets/Mine.txt", "mine");
        installer.restored();
        assertTrue(new File(user, "snippets/Mine.txt").exists());
        assertFalse(new File(user, "snippets/Hello.txt").exists());
        assertTrue(new File(user, "components/Button.jar").exists());

        // With resetWindowManager true, restored replaces the existing folder. The property is
        // cleared in finally because system properties outlive the test.
        System.setProperty("resetWindowManager", "true");
        try {
            installer.restored();
        } finally {
            System.clearProperty("resetWindowManager");
        }
        assertFalse(new File(user, "snippets/Mine.txt").exists());
        assertTrue(new File(user, "snippets/Hello.txt").exists());
    }

    @Test
    public void missingInputsAreSkipped() throws IOException {
        // Without install.properties the WSDL is still copied but keeps its placeholder.
        new File(home, "system/install.properties").delete();
        installer.restored();
        assertTrue(read(new File(user, "websvc/Stock.wsdl")).contains("localhost:%%APP_SERVER_PORT%%/stock"));

        // An empty home with no samples folder must leave the new user folder empty.
        user = tmp.newFolder();
        System.setProperty("netbeans.user", user.getPath());
        System.setProperty("netbeans.home", tmp.newFolder().getPath());
        installer.restored();
        assertEquals(0, user.list().length);
    }

    private void assertSameBytes(String sample, String copy) throws IOException {
        assertArrayEquals(Files.readAllBytes(new File(home, sample).toPath()), Files.readAllBytes(new File(user, copy).toPath()));
    }

    private static void write(File dir, String name, String text) throws IOException {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        // Writes the UTF-8 bytes unchanged, so Hello.txt keeps its \r\n and the copies can be
        // compared byte for byte.
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }
}
