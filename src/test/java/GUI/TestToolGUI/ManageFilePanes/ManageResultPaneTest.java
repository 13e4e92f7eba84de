/*
 * Adds a space-delimited result through the result manager, checking the prompts shown for a
 * missing file and a missing original dataset. It then views the result read-only in the CSV
 * editor and removes it. The time to run typed into the add window must end up in the result's
 * analysis file.
 */
package GUI.TestToolGUI.ManageFilePanes;

import CalleFen.MeasurementInfoTools.FileMeasurementInformation;
import CalleFen.MeasurementInfoTools.ListOfMeasures;

import FileManagement.FileTools.AnalysisFileManager;
import FileManagement.FileTools.DatasetFileManager;
import FileManagement.FileTools.ResultFileManager;
import FileManagement.FileTools.ResultFileType;

import GUI.TestToolGUI.CSVEditor.CSVEditor;
import GUI.TestToolGUI.ToolBar.Buttons.ManageResultButton;

import TestTools.StoreTestCase;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ManageResultPaneTest extends StoreTestCase
{
    @Test
    public void addViewAndRemoveAResult() throws Exception
    {
        addDataset("people.csv", PEOPLE);
        onEdt(() -> new ManageResultButton(new JFrame()).doClick());
        ManageResultPane manager = window(ManageResultPane.class);

        // Add Result, first with nothing chosen, then with no original dataset
        clickLater(manager, "Add Result");
        NewResultPane add = window(NewResultPane.class);
        click(add, "Add");
        // With no file chosen, Add shows a prompt instead of adding anything.
        assertTrue(find(add, JLabel.class, label -> "Please Select A File To Import".equals(label.getText())).isShowing());
        clickLater(add, "Browse");
        chooseFile(sample("anon.txt", "age zip disease\n3* 1*** flu\n"));
        click(add, "Add");
        // A file alone is not enough: Add then asks for the original dataset.
        assertTrue(find(add, JLabel.class, label -> "Please Select Original File".equals(label.getText())).isShowing());

        onEdt(() -> {
            // The first box sets the delimiter to space. Index 1 of the second box picks
            // people.csv, the only dataset added, and the second text field takes the time to run.
            findAll(add, JComboBox.class).get(0).setSelectedItem("space");
            findAll(add, JComboBox.class).get(1).setSelectedIndex(1);
            findAll(add, JTextField.class).get(1).setText("120");
            button(add, "Add").doClick();
        });
        ResultFileType result = ResultFileManager.getFile("anon.txt");
        assertTrue(new File(result.getFilePath()).isFile());
        // The space choice is stored as a space character.
        assertEquals(' ', result.getDelimiter());
        assertEquals(DatasetFileManager.getDataset("people.csv").getFileNum(), result.getOriginalDatasetNumber());
        FileMeasurementInformation info = new FileMeasurementInformation();
        info.readMeasures(AnalysisFileManager.getAnalysisFile(result.getAnalysisFileNumber()).getFilePath());
        assertEquals(120f, info.getMeasure(ListOfMeasures.TIMETORUN), 0f);

        // View Result shows the table without editing controls
        JList list = find(manager, JList.class, l -> true);
        onEdt(() -> list.setSelectedIndex(0));
        click(manager, "View Result");
        CSVEditor viewer = window(CSVEditor.class);
        JTable table = find(viewer, JTable.class, t -> true);
        // Split on spaces, the file gives three columns. Row 0 is the header, so row 1, column 1
        // is 1***.
        assertEquals(3, table.getColumnCount());
        assertEquals("1***", table.getValueAt(1, 1));
        // The viewer offers no Save button.
        assertTrue(findAll(viewer, JButton.class).stream().noneMatch(b -> "Save".equals(b.getText())));

        // Remove Result
        click(manager, "Remove Result");
        assertFalse(new File(result.getFilePath()).exists());
        assertEquals(0, list.getModel().getSize());
    }
}
