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

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RunAlgorithmPaneTest extends StoreTestCase
{
    @Test
    public void runStoresTheResultWithItsTimeToRun() throws Exception
    {
        addDataset("people.csv", PEOPLE);
        ArrayList<ArrayList<String>> parameters = new ArrayList<>(Arrays.asList(
                new ArrayList<>(Arrays.asList("String", "Input File")), new ArrayList<>(Arrays.asList("String", "Output File"))));
        AlgorithmFileManager.addFileToList(runnableJar("Copy.jar", CopyAlgorithm.class),
                new AlgorithmFileType("Copy.jar", "copies", "Relational", 2, parameters));
        ManageAlgorithmPane manager = new ManageAlgorithmPane(new JFrame());
        onEdt(() -> {
            manager.run();
            find(manager, JList.class, l -> true).setSelectedIndex(0);
            button(manager, "Run Algorithm").doClick();
        });
        RunAlgorithmPane pane = window(RunAlgorithmPane.class);
        onEdt(() -> find(pane, JComboBox.class, box -> true).setSelectedItem("people.csv"));

        long before = System.currentTimeMillis();
        click(pane, "Run");
        long measured = System.currentTimeMillis() - before;

        ResultFileType result = ResultFileManager.getFile("peopleResult[1].csv");
        assertEquals(PEOPLE, FileUtils.readFileToString(new File("Data/Results/peopleResult[1].csv"), "UTF-8"));
        assertEquals(DatasetFileManager.getDataset("people.csv").getFileNum(), result.getOriginalDatasetNumber());
        assertTrue(find(pane, JTextArea.class, area -> true).getText().contains("copied Data/Datasets/people.csv"));
        FileMeasurementInformation info = new FileMeasurementInformation();
        info.readMeasures(AnalysisFileManager.getAnalysisFile(result.getAnalysisFileNumber()).getFilePath());
        float timeToRun = info.getMeasure(ListOfMeasures.TIMETORUN);
        assertTrue(timeToRun + " ms of " + measured, timeToRun > 0 && timeToRun <= measured);
    }
}
