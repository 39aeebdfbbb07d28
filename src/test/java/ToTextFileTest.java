import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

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
        assertFalse(Files.exists(cases.resolve("2.out")));
        assertFalse(Files.exists(cases.resolve("3.in")));
        assertFalse(Files.exists(cases.resolve("3.out")));
    }
}
