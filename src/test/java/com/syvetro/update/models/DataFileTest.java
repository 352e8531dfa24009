/*
 * Fills a DataFile with two categories, serializes it, and checks three things: the stored text
 * hides every URL, a second call gives exactly the same text, and the text parses back to the same
 * URLs in category order.
 */
package com.syvetro.update.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Job 12: a data file's category URLs are stored encrypted and read back in plain text. */
@RunWith(RobolectricTestRunner.class)
public class DataFileTest {

    @Test
    public void urlsAreEncryptedInTheStoredFormAndComeBackInPlainText() {
        DataFile file = new DataFile();
        for (String[] urls : new String[][] {{"https://a.example/1.jpg", "https://a.example/2.jpg"}, {"https://b.example/x"}}) {
            Category category = new Category();
            category.urls.addAll(Arrays.asList(urls));
            file.getCategories().add(category);
        }
        String stored = DataFile.toString(file);
        // Every test URL contains "example", so any URL left in plain text in the stored form
        // fails this check.
        assertFalse(stored.contains("example"));
        // Serialization must be deterministic: the same file must give identical text on each
        // call.
        assertEquals(stored, DataFile.toString(file));

        DataFile read = DataFile.fromString(stored);
        assertEquals(Arrays.asList("https://a.example/1.jpg", "https://a.example/2.jpg"), read.getCategories().get(0).urls);
        assertEquals(Arrays.asList("https://b.example/x"), read.getCategories().get(1).urls);
    }
}
