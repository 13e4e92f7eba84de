/*
 * Takes one dataset through the dataset manager. It is added from a file with a description, and
 * its details appear in the information bar. It is then edited in the CSV editor, the edit is
 * saved as a new dataset, the original is removed, and the manager is closed back to the main
 * window.
 */
package GUI.TestToolGUI.ManageFilePanes;

import FileManagement.DataSetTools.CSVTools.CSVTools;
import FileManagement.FileTools.DatasetFileManager;
import FileManagement.FileTools.DatasetFileType;

import GUI.TestToolGUI.CSVEditor.CSVEditor;
import GUI.TestToolGUI.CSVEditor.SaveDatasetPanel;
import GUI.TestToolGUI.InformationBar.InformationBar;
import GUI.TestToolGUI.ToolBar.Buttons.ManageDatasetButton;

import TestTools.StoreTestCase;

import java.io.File;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ManageDatasetPaneTest extends StoreTestCase
{
    @Test
    public void addViewEditSaveAndRemoveADataset() throws Exception
    {
        JFrame mainWindow = new JFrame();
        onEdt(() -> new ManageDatasetButton(mainWindow).doClick());
        ManageDatasetPane manager = window(ManageDatasetPane.class);

        // Add Dataset
        clickLater(manager, "Add Dataset");
        NewDatasetPane add = window(NewDatasetPane.class);
        clickLater(add, "Browse");
        chooseFile(sample("people.csv", PEOPLE));
        onEdt(() -> {
            find(add, JTextArea.class, area -> true).setText("hospital records");
            button(add, "Add").doClick();
        });
        // Adding copies the chosen file, unchanged, into Data/Datasets.
        assertEquals(PEOPLE, FileUtils.readFileToString(new File("Data/Datasets/people.csv"), "UTF-8"));
        JList list = find(manager, JList.class, l -> true);
        assertEquals(1, list.getModel().getSize());

        // Selecting it shows it in the bottom bar
        onEdt(() -> list.setSelectedIndex(0));
        String info = find(find(manager, InformationBar.class, bar -> true), JLabel.class, label -> true).getText();
        // The bar must give the number, name and description of the selected dataset.
        assertTrue(info, info.contains("File Number: 0") && info.contains("people.csv") && info.contains("hospital records"));

        // View/Edit Dataset: edit a cell, remove the second column, save as a new dataset
        click(manager, "View/Edit Dataset");
        CSVEditor editor = window(CSVEditor.class);
        onEdt(() -> {
            // Table row 1 is the first data row, with the header in row 0, as the saved file
            // shows.
            find(editor, JTable.class, table -> true).setValueAt("31", 1, 0);
            // Index 1 chooses the second column, which remove column then drops.
            findAll(editor, JComboBox.class).get(0).setSelectedIndex(1);
            button(editor, "remove column").doClick();
            button(editor, "Save").doClick();
        });
        SaveDatasetPanel save = window(SaveDatasetPanel.class);
        click(save, "Add");
        // The saved copy is listed as people[1].csv beside the original. Its content keeps the
        // header, loses the second column and has 31 in place of the first age.
        DatasetFileType saved = DatasetFileManager.getDataset("people[1].csv");
        assertEquals(Arrays.asList(Arrays.asList("age", "disease"), Arrays.asList("31", "flu"), Arrays.asList("30", "cold"),
                Arrays.asList("40", "flu"), Arrays.asList("40", "cold")), CSVTools.getCSVAsArray(saved.getFilePath(), saved.getDelimiter()));
        // Cancel must dispose of the save panel.
        click(save, "Cancel");
        assertFalse(save.isDisplayable());

        // Remove Dataset
        onEdt(() -> {
            // Index 0 is still the original people.csv. Removing it deletes its stored file and
            // leaves only the saved copy.
            list.setSelectedIndex(0);
            button(manager, "Remove Dataset").doClick();
        });
        assertFalse(new File("Data/Datasets/people.csv").exists());
        assertEquals(1, list.getModel().getSize());
        assertTrue(list.getModel().getElementAt(0).toString().endsWith("people[1].csv"));

        // Cancel returns to the main window
        click(manager, "Cancel");
        // Cancel disposes of the manager and leaves the main window visible.
        assertFalse(manager.isDisplayable());
        assertTrue(mainWindow.isVisible());
    }
}
