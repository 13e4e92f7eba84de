/*
 * Drives the Run Algorithm window from end to end. A copying algorithm jar and a dataset are added
 * to the store, and the algorithm is opened from the algorithm manager. A run must then store the
 * copied output as a result of that dataset, with a time to run in its analysis file. The run
 * happens off the window's thread, so the tests poll the store with waitFor instead of checking
 * straight after the click.
 */
package GUI.TestToolGUI.AlgorithmTools;

import CalleFen.MeasurementInfoTools.FileMeasurementInformation;
import CalleFen.MeasurementInfoTools.ListOfMeasures;

import FileManagement.FileTools.AlgorithmFileManager;
import FileManagement.FileTools.AlgorithmFileType;
import FileManagement.FileTools.AnalysisFileManager;
import FileManagement.FileTools.DatasetFileManager;
import FileManagement.FileTools.ResultFileManager;
import FileManagement.FileTools.ResultFileType;

import GUI.TestToolGUI.ManageFilePanes.ManageAlgorithmPane;

import TestTools.CopyAlgorithm;
import TestTools.StoreTestCase;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RunAlgorithmPaneTest extends StoreTestCase
{
    /** Adds the copying algorithm with that many parameters and opens its Run Algorithm window */
    private static RunAlgorithmPane openRunPane(int numberOfParameters) throws Exception
    {
        addDataset("people.csv", PEOPLE);
        // Three parameter descriptions are always stored: input file, output file and error
        // characters. numberOfParameters sets how many parameters the algorithm is declared to
        // take.
        ArrayList<ArrayList<String>> parameters = new ArrayList<>(Arrays.asList(new ArrayList<>(Arrays.asList("String", "Input File")),
                new ArrayList<>(Arrays.asList("String", "Output File")), new ArrayList<>(Arrays.asList("int", "error characters"))));
        AlgorithmFileManager.addFileToList(runnableJar("Copy.jar", CopyAlgorithm.class),
                new AlgorithmFileType("Copy.jar", "copies", "Relational", numberOfParameters, parameters));
        ManageAlgorithmPane manager = new ManageAlgorithmPane(new JFrame());
        // The manager is built outside the event thread but shown and clicked on it. Selecting
        // index 0 picks the only algorithm just added.
        onEdt(() -> {
            manager.run();
            find(manager, JList.class, l -> true).setSelectedIndex(0);
            button(manager, "Run Algorithm").doClick();
        });
        return window(RunAlgorithmPane.class);
    }

    @Test
    public void runStoresTheResultWithItsTimeToRun() throws Exception
    {
        // Two parameters leave only the input and output files.
        RunAlgorithmPane pane = openRunPane(2);
        // Run with no dataset chosen does nothing
        click(pane, "Run");
        assertTrue(ResultFileManager.getResultFileList().isEmpty());
        onEdt(() -> find(pane, JComboBox.class, box -> true).setSelectedItem("people.csv"));

        // The clock starts before the click, so the measured span is an upper bound for the stored
        // time to run.
        long before = System.currentTimeMillis();
        click(pane, "Run");
        // the algorithm runs on its own thread, so the window is free while it runs
        assertNull(ResultFileManager.getFile("peopleResult[1].csv"));
        waitFor("the result", () -> ResultFileManager.getFile("peopleResult[1].csv") != null);
        long measured = System.currentTimeMillis() - before;

        // The copy must match the input exactly and point back to people.csv as its original
        // dataset.
        ResultFileType result = ResultFileManager.getFile("peopleResult[1].csv");
        assertEquals(PEOPLE, FileUtils.readFileToString(new File("Data/Results/peopleResult[1].csv"), "UTF-8"));
        assertEquals(DatasetFileManager.getDataset("people.csv").getFileNum(), result.getOriginalDatasetNumber());
        // The window's text area shows what the algorithm printed.
        assertTrue(find(pane, JTextArea.class, area -> true).getText().contains("copied Data/Datasets/people.csv"));
        FileMeasurementInformation info = new FileMeasurementInformation();
        info.readMeasures(AnalysisFileManager.getAnalysisFile(result.getAnalysisFileNumber()).getFilePath());
        float timeToRun = info.getMeasure(ListOfMeasures.TIMETORUN);
        // The failure message carries both numbers.
        assertTrue(timeToRun + " ms of " + measured, timeToRun > 0 && timeToRun <= measured);
    }

    @Test
    public void anAlgorithmThatWritesMuchToItsErrorStreamStillFinishes() throws Exception
    {
        // Three parameters add a third text field, at index 2, for the error characters value.
        RunAlgorithmPane pane = openRunPane(3);
        onEdt(() -> {
            find(pane, JComboBox.class, box -> true).setSelectedItem("people.csv");
            findAll(pane, JTextField.class).get(2).setText("300000");
        });
        click(pane, "Run");

        // If the large error output stopped the run, no result would appear in the store.
        waitFor("the result", () -> ResultFileManager.getFile("peopleResult[1].csv") != null);
        assertEquals(PEOPLE, FileUtils.readFileToString(new File("Data/Results/peopleResult[1].csv"), "UTF-8"));
    }
}
