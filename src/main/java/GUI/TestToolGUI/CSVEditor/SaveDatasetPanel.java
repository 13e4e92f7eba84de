/*
 * Dialog opened from CSVEditor to save the editor's current table as a new dataset. run() builds a
 * form prefilled from the file the editor shows: a suggested name, its description and its dataset
 * type, with comma as the default delimiter. Pressing Add builds a DatasetFileType and passes it,
 * with the table rows from parentPane.getTableData, to DatasetFileManager. getTableData reads this
 * panel's fileType to decide whether rows need transactional conversion, so fileType is set as
 * soon as the form is built. After one successful Add, later Add presses are ignored, and Cancel
 * disposes of the window.
 */
package GUI.TestToolGUI.CSVEditor;

import FileManagement.FileTools.DatasetFileManager;
import FileManagement.FileTools.DatasetFileType;
import FileManagement.FileTools.FileCounter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import net.java.dev.designgridlayout.DesignGridLayout;

import org.apache.commons.io.FilenameUtils;

/**
 * A Class that allows entry of various parameters need to 
 * save a new Dataset, these include filename, delimiter,
 * description and file type
 * 
 */
public class SaveDatasetPanel extends JFrame implements ActionListener, Runnable {

    private JPanel panel;
    private JLabel fileName;
    private JLabel fileDescription;
    private JTextField inFileName;
    private JTextArea description;
    private JScrollPane scrollPane;
    private JButton addFile;
    private JButton cancel;
    private JComboBox fileTypeList;
    /**
     * Read by CSVEditor.getTableData, and kept equal to the selected dataset type.
     */
    protected String fileType;
    /**
     * Set to true when the form is built and to false after the first successful Add.
     */
    private Boolean validEntry;
    private DesignGridLayout layout;
    private File file;
    private static final String[] fileTypes = {DatasetFileType.RELATIONAL, DatasetFileType.TRANSACTIONAL};
    /**
     * Parallel to delimitersAsString, so a combo box index maps straight to its character.
     */
    private final char[] delimiters = {',', ' '};
    private final String[] delimitersAsString = {"comma", "space"};
    private char delimiter;
    private JComboBox delimiterComboBox;
    /**
     * Supplies the shown file's details and the table data to save.
     */
    CSVEditor parentPane;

    /**
     * Constructor creates a information collection JFrame
     *
     * @param inParentPane the editor whose table is saved
     *
     */
    public SaveDatasetPanel(CSVEditor inParentPane) {
        // Components are built later, in run().
        parentPane = inParentPane;
    }

    private void createAndShow() {
        setTitle("Save Dataset");
        validEntry = true;
        panel = new JPanel();
        layout = new DesignGridLayout(panel);
        addEntryBoxes();
        add(panel);
    }

    /**
     * Method that creates all entry boxes, this section creates default values
     * to be added to the dialog.
     */
    private void addEntryBoxes() {
        fileName = new JLabel("File Name");
        inFileName = new JTextField(20);
        inFileName.setEditable(true);
        // The suggested name comes from whichever file the editor is showing.
        String sourceFileName = parentPane.typeOfFile.equals(CSVEditor.RESULTFILE)
                ? parentPane.resultFileShowing.getFileName()
                : parentPane.datasetFileShowing.getFileName();
        StringBuilder filename = new StringBuilder();
        filename.append(FilenameUtils.removeExtension(sourceFileName));
        filename.append("[");
        try {
            // For "data.csv" with counter 4 this gives "data[4].csv"; if the counter cannot be
            // read, the brackets stay empty.
            filename.append(FileCounter.getCurrentFileNumber().toString());
        } catch (IOException ex) {
            Logger.getLogger(SaveDatasetPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
        filename.append("].");
        filename.append(FilenameUtils.getExtension(sourceFileName));
        inFileName.setText(filename.toString());
        fileDescription = new JLabel("Description");
        description = new JTextArea(10, 10);
        description.setLineWrap(true);
        scrollPane = new JScrollPane(description);
        if (parentPane.typeOfFile.equals(CSVEditor.DATASET)) {
            description.setText(parentPane.datasetFileShowing.getDescription());
        }
        if (parentPane.typeOfFile.equals(CSVEditor.RESULTFILE)) {
            description.setText(parentPane.resultFileShowing.getDescription());
        }
        fileTypeList = new JComboBox(fileTypes);
        if (parentPane.typeOfFile.equals(CSVEditor.DATASET)) {
            // A value not in the list leaves the default first item selected.
            fileTypeList.setSelectedItem(parentPane.datasetFileShowing.getFileType());
        }
        if (parentPane.typeOfFile.equals(CSVEditor.RESULTFILE)) {
            fileTypeList.setSelectedItem(parentPane.resultFileShowing.getOriginalFileType());
        }
        // Set here so getTableData has a type even if the list is never touched.
        fileType = (String) fileTypeList.getSelectedItem();
        fileTypeList.addActionListener(this);
        delimiterComboBox = new JComboBox(delimitersAsString);
        delimiterComboBox.addActionListener(this);
        delimiterComboBox.setSelectedIndex(0);
        // Set directly so comma is used whether or not the selection above fires an event.
        delimiter = delimiters[0];
        addFile = new JButton("Add");
        cancel = new JButton("Cancel");
        addFile.addActionListener(this);
        cancel.addActionListener(this);
        layout.row().grid().add(fileName).add(inFileName);
        layout.row().grid().add(new JLabel("Delimiter")).add(delimiterComboBox);
        layout.row().grid().add(fileDescription).add(scrollPane);
        layout.row().grid().add(new JLabel("Dataset Type")).add(fileTypeList);
        layout.row().grid().add(addFile).add(cancel);

    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == addFile && validEntry) {
            try {
                DatasetFileType newFile = new DatasetFileType(inFileName.getText(), delimiter, description.getText(), fileType);
                // Table data is read at click time, so edits made in the editor before Add are
                // saved.
                DatasetFileManager.addArrayToList(newFile.getFilePath(), newFile.getDelimiter(), parentPane.getTableData(), newFile);
                // Fields are cleared and Add is disabled, but the window stays open until Cancel.
                description.setText("");
                inFileName.setText("");
                validEntry = false;
            } catch (IOException ex) {
                Logger.getLogger(SaveDatasetPanel.class.getName()).log(Level.SEVERE, null, ex);
            }

        }
        if (ae.getSource() == fileTypeList) {
            fileType = (String) fileTypeList.getSelectedItem();
        }
        // The index is -1 when nothing is selected, which would fall outside the delimiters array.
        if (ae.getSource() == delimiterComboBox && delimiterComboBox.getSelectedIndex() >= 0) {
            delimiter = delimiters[delimiterComboBox.getSelectedIndex()];
        }
        if (ae.getSource() == cancel) {
            this.setVisible(false);
            this.dispose();
        }
    }

    @Override
    public void run() {
        this.createAndShow();
        this.pack();
        this.setVisible(true);
    }
}
