/*
 * Checks which files the dataset and algorithm filters let the chooser show.
 */
package GUI.TestToolGUI.FileChooser;

import java.io.File;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FileFilterTest
{
    @Test
    public void datasetsAreDelimitedTextAndAlgorithmsAreJarsAndFoldersAlwaysPass()
    {
        // The temp folder exists, so isDirectory holds and both filters must accept it.
        File folder = new File(System.getProperty("java.io.tmpdir"));
        DatasetFilter datasets = new DatasetFilter();
        AlgorithmFilter algorithms = new AlgorithmFilter();

        assertTrue(datasets.accept(new File("people.csv")));
        // Upper-case names pass because the filters lower-case the name before checking the
        // extension.
        assertTrue(datasets.accept(new File("PEOPLE.TXT")));
        assertFalse(datasets.accept(new File("Suppress.jar")));
        assertTrue(datasets.accept(folder));

        assertTrue(algorithms.accept(new File("Suppress.jar")));
        assertFalse(algorithms.accept(new File("people.csv")));
        assertTrue(algorithms.accept(folder));
    }
}
