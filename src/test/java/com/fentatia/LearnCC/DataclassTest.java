/*
 * Checks dataclass against a Robolectric application. A value written through the typed write
 * calls must read back with the matching type constant, a key never written must give that type's
 * default, and Readfile must return a raw resource's full text unchanged.
 */
package com.fentatia.LearnCC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Typed values in the "vrpme" preferences, and a raw resource's text. */
@RunWith(RobolectricTestRunner.class)
public class DataclassTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own dataclass
     * over the application context.
     */
    private final dataclass storage = new dataclass(RuntimeEnvironment.getApplication());

    @Test
    public void eachTypeReadsBackAndMissingKeysGiveDefaults() {
        storage.write("i", 7);
        storage.write("f", 1.5f);
        storage.write("l", 9L);
        storage.write("b", true);
        storage.write("s", "text");
        assertEquals(7, storage.read("i", dataclass.INTEGER));
        assertEquals(1.5f, storage.read("f", dataclass.FLOAT));
        assertEquals(9L, storage.read("l", dataclass.LONG));
        assertEquals(true, storage.read("b", dataclass.BOOLEAN));
        // The string is read straight from the "vrpme" file with getString, so a different file
        // name or key for strings would fail here.
        assertEquals("text", RuntimeEnvironment.getApplication()
                .getSharedPreferences("vrpme", 0).getString("s", null));

        // A key never written gives 0, 0f, 0L, false or an empty string, depending on the type
        // constant.
        assertEquals(0, storage.read("none", dataclass.INTEGER));
        assertEquals(0f, storage.read("none", dataclass.FLOAT));
        assertEquals(0L, storage.read("none", dataclass.LONG));
        assertEquals(false, storage.read("none", dataclass.BOOLEAN));
        assertEquals("", storage.read("none", dataclass.STRING));
    }

    @Test
    public void readfileReturnsTheRawTextLineByLine() throws Exception {
        String raw = new String(RuntimeEnvironment.getApplication().getResources()
                .openRawResource(android.R.raw.loaderror).readAllBytes());
        // The framework's loaderror page ends with a newline, so the equality below pins that
        // Readfile keeps the final line break.
        assertTrue(raw.endsWith("</html>\n"));
        assertEquals(raw, storage.Readfile(android.R.raw.loaderror));
    }
}
