/*
 * Tests that ToTextFile.main, given a directory path ending in a separator, reads config.json
 * there and writes numbered .in and .out files into a TestCase subdirectory. Afterwards, both
 * tests check that the process holds no file open inside the temporary directory.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.json.simple.parser.ParseException;
import org.junit.Test;

public class ToTextFileTest {
    @Test
    public void writesInAndOutFilesForActiveTestsOnly() throws Exception {
        Path dir = Files.createTempDirectory("totextfile");
        Files.write(dir.resolve("config.json"), ("{\"tests\":["
                + "{\"index\":1,\"active\":true,\"input\":\"1 2\",\"output\":\"3\"},"
                + "{\"index\":2,\"active\":true,\"input\":\"x\",\"output\":null},"
                + "{\"index\":3,\"active\":false,\"input\":\"y\",\"output\":\"z\"}]}").getBytes("UTF-8"));
        ToTextFile.main(new String[] {dir + File.separator});
        Path cases = dir.resolve("TestCase");
        assertEquals("1 2", new String(Files.readAllBytes(cases.resolve("1.in")), "UTF-8"));
        assertEquals("3", new String(Files.readAllBytes(cases.resolve("1.out")), "UTF-8"));
        assertEquals("x", new String(Files.readAllBytes(cases.resolve("2.in")), "UTF-8"));
        // An active entry whose output is null gets an .in file but no .out file.
        assertFalse(Files.exists(cases.resolve("2.out")));
        // The inactive entry, index 3, produces neither file.
        assertFalse(Files.exists(cases.resolve("3.in")));
        assertFalse(Files.exists(cases.resolve("3.out")));
        assertNoOpenFileIn(dir);
    }

    @Test
    public void closesConfigWhenParsingFails() throws Exception {
        Path dir = Files.createTempDirectory("totextfile");
        // The JSON stops right after the array opens, so parsing fails while config.json is open.
        Files.write(dir.resolve("config.json"), "{\"tests\":[".getBytes("UTF-8"));
        try {
            ToTextFile.main(new String[] {dir + File.separator});
            fail("expected ParseException");
        } catch (ParseException expected) {
        }
        assertNoOpenFileIn(dir);
    }

    // Linux lists this process's open files in /proc/self/fd
    private static void assertNoOpenFileIn(Path dir) throws Exception {
        // toRealPath resolves symbolic links, so this prefix can match the canonical link targets
        // compared below.
        String real = dir.toRealPath().toString();
        for (File fd : new File("/proc/self/fd").listFiles()) {
            // Resolving each descriptor link gives the file it points to, and that path becomes
            // the failure message.
            assertFalse(fd.getCanonicalPath(), fd.getCanonicalPath().startsWith(real));
        }
    }
}
