package GUI.TestToolGUI.ManageFilePanes;

import CalleFen.MeasurementInfoTools.FileMeasurementInformation;
import CalleFen.MeasurementInfoTools.ListOfMeasures;

import FileManagement.FileTools.AnalysisFileManager;
import FileManagement.FileTools.AnalysisFileType;
import FileManagement.FileTools.DatasetFileManager;
import FileManagement.FileTools.ResultFileManager;
import FileManagement.FileTools.ResultFileType;

import GUI.TestToolGUI.FileChooser.GUIFileChooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import net.java.dev.designgridlayout.DesignGridLayout;

import org.apache.commons.io.FilenameUtils;

/**
 * Pane to enter information on a new result you wish to add, and add the new
 * file, based on this information.
 *
 */
public class NewResultPane extends JFrame implements ActionListener, Runnable {

    //GUI Components
    private JPanel panel;
    private final GUIFileChooser fc = new GUIFileChooser();
    private JLabel fileName;
    private JLabel fileDescription;
    private JLabel infoBar;
    private JLabel timeToRunLabel;
    private JTextField inFileName;
    private JTextField timeToRun;
    private JTextArea description;
    private JScrollPane scrollPane;
    private JButton selectFile;
    private JButton addFile;
    private JButton cancel;
    private JComboBox originalFileList;
    /**
     * Null until an entry past index 0 is picked. Picking index 0 again does not reset it, so the
     * Add check also tests the selected index.
     */
    private Integer originalFileNum;
    private Boolean fileChosen;
    private Boolean originalFileChosen;
    private DesignGridLayout layout;
    private File file;
    private final char[] delimiters = {',', ' '};
    private final String[] delimitersAsString = {"comma", "space"};
    private char delimiter;
    private JComboBox delimiterComboBox;

    //Reference to Parent pane
    private ManageResultPane parentPane;

    /**
     * Create an instance of the results pane
     * @param inParentPane Reference to parent pane
     */
    public NewResultPane(ManageResultPane inParentPane) {
        super();
        this.parentPane = inParentPane;
    }

    /**
     * Create and show the results pane
     */
    private void createAndShow() {
        this.setTitle("Add Result File");
        fileChosen = false;
        originalFileChosen = false;
        panel = new JPanel();
        layout = new DesignGridLayout(panel);
        addEntryBoxes();
        this.add(panel);

    }

    /**
     * Add the various panel and entry boxes to the pane.
     */
    private void addEntryBoxes() {
        //Create components

        //Details of File
        fileName = new JLabel("File Name");
        inFileName = new JTextField(20);
        inFileName.setEditable(false);
        selectFile = new JButton("Browse");

        addFile = new JButton("Add");

        cancel = new JButton("Cancel");

        selectFile.addActionListener(this);
        addFile.addActionListener(this);
        cancel.addActionListener(this);

        //Description of File
        fileDescription = new JLabel("Description");
        description = new JTextArea(10, 10);
        description.setLineWrap(true);
        scrollPane = new JScrollPane(description);

        delimiterComboBox = new JComboBox(delimitersAsString);
        delimiterComboBox.addActionListener(this);
        delimiterComboBox.setSelectedIndex(0);
        // Set directly so the delimiter is ',' whether or not the selection above raised an event.
        this.delimiter = delimiters[0];

        //Original dataset file
        originalFileList = new JComboBox(DatasetFileManager.getFileNameAsArray());
        // Index 0 is treated as "no dataset", so the list needs at least that entry. Index i maps
        // to element i - 1 of getDatasetFileList(), so both must keep the same order.
        originalFileList.setSelectedIndex(0);
        originalFileNum = null;
        originalFileList.addActionListener(this);

        //Info Bar
        infoBar = new JLabel();

        //Algorithm Info Labels
        timeToRunLabel = new JLabel("Enter time it took to run Algorithm (ms)");
        timeToRun = new JTextField(20);

//Add components to the first layout
//File name
        layout.row().grid().add(fileName)
                .add(inFileName)
                .add(selectFile);
        //Delimter
        layout.row().grid().add(new JLabel("Delimiter"))
                .add(delimiterComboBox);
        //Description
        layout.row().grid().add(fileDescription)
                .add(scrollPane);

        layout.row().grid().add(originalFileList);

        //Time To Run
        layout.row().grid().add(timeToRunLabel)
                .add(timeToRun);

        //Buttons
        layout.row().grid().add(addFile)
                .add(cancel);

        layout.row().grid().add(infoBar);

    }

    /**
     * Handle action Event
     * @param ae The action event to handle
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
//When user selects a file to import
        if (ae.getSource() == selectFile) {
            // Result files are picked with the dataset filter.
            fc.setSelectionFilter(GUIFileChooser.DATASETFILTER);
            int returnVal = fc.showOpenDialog(fc.getFileChooserInstance());
//If the user has chosen to open a file
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                //Get the file
                file = fc.getSelectedFile();

                //Display the file name in the text box
                inFileName.setText(file.getName());
                //Set that the file has been chosen
                fileChosen = true;

            }
        }

        //When user presses Add button
        if (ae.getSource() == addFile && fileChosen && originalFileList.getSelectedIndex() != 0) {
            // Runs only with a file chosen and a dataset selected past index 0.
            try {

                //Create a new FileType Object, with information from the Gui
                ResultFileType newFile = new ResultFileType(
                        originalFileNum,
                        inFileName.getText(),
                        delimiter,
                        description.getText());

                //Create a new File with information on the time to run the algorithm
                FileMeasurementInformation info = new FileMeasurementInformation();
                // A blank or non-numeric time throws NumberFormatException here, before anything
                // in this block is saved or registered. For example, "1500" gives 1500.0.
                info.addMeasure(ListOfMeasures.TIMETORUN, new Float(timeToRun.getText()));

                //Create a new AnalsysisFile associated with the result file
                String filename = FilenameUtils.removeExtension(newFile.getFileName()) + "analysis.txt";
                // Same naming and two-way number link as for datasets: out.txt gives
                // outanalysis.txt.
                AnalysisFileType infoFile = new AnalysisFileType(filename, newFile.getFileNum());
                newFile.setAnalysisFileNumber(infoFile.getFileNum());

                //Save it to the file path of the new file
                info.saveFile(infoFile.getFilePath());

                //Save new files
                AnalysisFileManager.addFileToList(infoFile);
                // The analysis file is registered before the result file is added.
                ResultFileManager.addFileToList(file, newFile);

                //Set the text boxes to show that a file hasn't been chosen
                description.setText("");
                inFileName.setText("");

                fileChosen = false;

                parentPane.updateList();
                infoBar.setText("");
                // Returning skips the checks below. Otherwise the just-cleared fileChosen would
                // show "Please Select A File To Import" after a success.
                return;
            } catch (IOException ex) {
                // Only IOException and NumberFormatException are caught. The checks below can
                // still overwrite this message.
                Logger.getLogger(NewDatasetPane.class.getName()).log(Level.SEVERE, null, ex);
                infoBar.setText("Could not add the result file: " + ex);
            } catch (NumberFormatException ex) {
                infoBar.setText("Please Enter The Time To Run In ms");
            }
        }

        //If User Has not selected an original file to attach result file to, or not selected file to import
        if (ae.getSource() == addFile && (originalFileNum == null || originalFileList.getSelectedIndex() == 0)) {
            // If both checks fail, the second message overwrites this one, so "Please Select A
            // File To Import" is what shows.
            infoBar.setText("Please Select Original File");
        }
        if (ae.getSource() == addFile && !fileChosen) {
            infoBar.setText("Please Select A File To Import");
        }

        //If the original file list is changed
        if (ae.getSource() == originalFileList) {
            int i = originalFileList.getSelectedIndex();
            //Index 0 holds no dataset
            if (i > 0) {
                // Skips the placeholder at index 0. For example, index 3 maps to list element 2.
                this.originalFileNum = DatasetFileManager.getDatasetFileList().get(i - 1).getFileNum();
            }
        }

        if (ae.getSource() == delimiterComboBox) {
            delimiter = delimiters[delimiterComboBox.getSelectedIndex()];
            
        }

        //If the cancel button is clicked
        if (ae.getSource() == cancel) {

            // Cancel closes the window without adding anything.
            this.setVisible(false);
            this.dispose();

        }
    }

    /**
     * Run the thread
     */
    @Override
    public void run() {
        // Builds before pack() so sizing sees the panel, then shows the window.
        createAndShow();
        pack();
        setVisible(true);
    }
}
