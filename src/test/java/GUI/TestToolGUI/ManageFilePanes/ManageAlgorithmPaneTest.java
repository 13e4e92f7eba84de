/*
 * Adds two copies of the copying algorithm through the manager and its Add Algorithm window, the
 * second with an additional folder. It then removes the first and checks the stored jars, folders,
 * description, parameters and list.
 */
package GUI.TestToolGUI.ManageFilePanes;

import FileManagement.FileTools.AlgorithmFileManager;
import FileManagement.FileTools.AlgorithmFileType;

import GUI.TestToolGUI.ToolBar.Buttons.ManageAlgorithmButton;

import TestTools.CopyAlgorithm;
import TestTools.StoreTestCase;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ManageAlgorithmPaneTest extends StoreTestCase
{
    @Test
    public void addAlgorithmsWithAndWithoutAFolderAndRemoveOne() throws Exception
    {
        File jar = runnableJar("Copy.jar", CopyAlgorithm.class);
        // The folder named extra, which holds settings.txt, serves as the additional directory.
        File extra = sample("extra/settings.txt", "k=2").getParentFile();
        onEdt(() -> new ManageAlgorithmButton(new JFrame()).doClick());
        ManageAlgorithmPane manager = window(ManageAlgorithmPane.class);

        clickLater(manager, "Add Algorithm");
        NewAlgorithmPane add = window(NewAlgorithmPane.class);
        // There are two Browse buttons: the first picks the jar and the second picks the
        // additional folder.
        List<JButton> browse = findAll(add, JButton.class).stream().filter(b -> "Browse".equals(b.getText())).collect(Collectors.toList());
        // invokeLater leaves this thread free to answer the modal file chooser.
        SwingUtilities.invokeLater(browse.get(0)::doClick);
        chooseFile(jar);
        onEdt(() -> {
            find(add, JTextArea.class, area -> true).setText("copies its input");
            // The second combo box sets the number of parameters to 3.
            findAll(add, JComboBox.class).get(1).setSelectedItem(3);
        });
        clickLater(add, "Enter Parameter Description");
        NewAlgorithmPaneParameterPane parameters = window(NewAlgorithmPaneParameterPane.class);
        onEdt(() -> {
            // Fields 4 and 5 hold the type and description of the third parameter. The first two
            // stay as input file and output file, as the stored list below shows.
            findAll(parameters, JTextField.class).get(4).setText("int");
            findAll(parameters, JTextField.class).get(5).setText("k value");
            button(parameters, "DONE").doClick();
        });
        // first with no additional directory
        click(add, "Add");
        JList list = find(manager, JList.class, l -> true);
        assertEquals(1, list.getModel().getSize());
        // After Add, the pane's first text field is cleared for the next algorithm.
        assertEquals("", find(add, JTextField.class, f -> true).getText());

        // then another with one
        SwingUtilities.invokeLater(browse.get(0)::doClick);
        chooseFile(runnableJar("Copy2.jar", CopyAlgorithm.class));
        SwingUtilities.invokeLater(browse.get(1)::doClick);
        chooseFile(extra);
        onEdt(() -> find(add, JTextArea.class, area -> true).setText("copies its input"));
        click(add, "Add");

        // Each algorithm gets a folder under Data/Algorithms named after its jar without the
        // extension. The additional folder is copied inside it under its own name.
        assertTrue(new File("Data/Algorithms/Copy/Copy.jar").isFile());
        assertTrue(new File("Data/Algorithms/Copy2/extra/settings.txt").isFile());
        AlgorithmFileType stored = AlgorithmFileManager.getAlgorithmFileList().get(1);
        assertEquals("copies its input", stored.getDescription());
        // The entry at index 1 holds three parameters, even though none were entered again before
        // the second Add.
        assertEquals(Arrays.asList(Arrays.asList("String", "Input File"), Arrays.asList("String", "Output File"),
                Arrays.asList("int", "k value")), stored.getParameterTypeAndDescription());
        assertEquals(2, list.getModel().getSize());

        onEdt(() -> {
            list.setSelectedIndex(0);
            button(manager, "Remove Algorithm").doClick();
        });
        // Removing the first algorithm deletes its whole folder.
        assertFalse(new File("Data/Algorithms/Copy").exists());
        assertEquals(1, list.getModel().getSize());
    }
}
