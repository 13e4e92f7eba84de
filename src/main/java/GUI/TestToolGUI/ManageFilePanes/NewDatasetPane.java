package GUI.TestToolGUI.ManageFilePanes;

import CalleFen.MeasurementInfoTools.FileMeasurementInformation;
import CalleFen.MeasurementInfoTools.ListOfMeasures;

import FileManagement.FileTools.AnalysisFileManager;
import FileManagement.FileTools.AnalysisFileType;
import FileManagement.FileTools.DatasetFileManager;
import FileManagement.FileTools.DatasetFileType;

import GUI.TestToolGUI.FileChooser.GUIFileChooser;
import GUI.TestToolGUI.InformationBar.InformationBar;
import GUI.TestToolGUI.ToolBar.Buttons.ManageDatasetButton;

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
 * Pane to enter information on a new dataset you wish to add, and add the new
 * file, based on this information.
 *
 */
public class NewDatasetPane extends JFrame implements ActionListener, Runnable {

    //GUI Components
    private JPanel panel;
    private final GUIFileChooser fc = new GUIFileChooser();
    private JLabel fileName;
    private JLabel fileDescription;
    private JTextField inFileName;
    private JTextArea description;
    private JScrollPane scrollPane;
    private JButton selectFile;
    private JButton addFile;
    private JButton cancel;
    private JComboBox fileTypeList;
    private String fileType;
    private Boolean fileChosen;
    private DesignGridLayout layout;
    private File file;
    /**
     * Parallel with delimitersAsString: the name at index i describes delimiters[i], so both
     * arrays must keep the same order and length.
     */
    private final char[] delimiters = {',', ' '};
    private final String[] delimitersAsString = {"comma", "space"};
    private char delimiter;
    private JComboBox delimiterComboBox;

    //Reference to parent pane
    ManageDatasetPane parentPane;

    /**
     * Create an instance of the new data set panel
     *
     * @param inParentPane Reference to parent
     */
    public NewDatasetPane(ManageDatasetPane inParentPane) {
        // A plain JFrame with no owner, so unlike NewAlgorithmPane it does not block the parent
        // window.
        super();
        this.parentPane = inParentPane;
    }

    /**
     * Create and show the GUI
     */
    private void createAndShow() {
        this.setTitle("Add Dataset");
        fileChosen = false;
        panel = new JPanel();
        layout = new DesignGridLayout(panel);
        addEntryBoxes();
        this.add(panel);
    }

    /**
     * Add the entry boxes and button to the panel
     */
    private void addEntryBoxes() {
        //Create components
        //File name
        fileName = new JLabel("File Name");
        inFileName = new JTextField(20);
        inFileName.setEditable(false);
        selectFile = new JButton("Browse");
        selectFile.addActionListener(this);

        //Description
        fileDescription = new JLabel("Description");
        description = new JTextArea(10, 10);
        description.setLineWrap(true);
        scrollPane = new JScrollPane(description);

//File type
        String[] fileTypes = {DatasetFileType.RELATIONAL, DatasetFileType.TRANSACTIONAL};
        // The first type is the initial selection, and fileType is seeded with it because the
        // listener only tracks later changes.
        fileTypeList = new JComboBox(fileTypes);
        fileTypeList.setSelectedIndex(0);
        this.fileType = fileTypes[0];
        fileTypeList.addActionListener(this);

        //Delimiter
        delimiterComboBox = new JComboBox(delimitersAsString);
        delimiterComboBox.addActionListener(this);
        delimiterComboBox.setSelectedIndex(0);
        // Set directly so the delimiter is ',' whether or not the selection above raised an event.
        this.delimiter = delimiters[0];

//Buttons
        addFile = new JButton("Add");
        cancel = new JButton("Cancel");
        addFile.addActionListener(this);
        cancel.addActionListener(this);

//Add components to the layout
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
        //File type
        layout.row().grid().add(new JLabel("Dataset Type"))
                .add(fileTypeList);

        //Buttons
        layout.row().grid().add(addFile)
                .add(cancel);
    }

    /**
     * Handle action Events
     *
     * @param ae The action event to handle
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
//When user selects a file to import
        if (ae.getSource() == selectFile) {
            fc.setSelectionFilter(GUIFileChooser.DATASETFILTER);
            int returnVal = fc.showOpenDialog(fc.getFileChooserInstance());
//If the user has chosen to open a file
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                //Get the file
                file = fc.getSelectedFile();

                //Open the file
                try {
                    //Display the file name in the text box
                    inFileName.setText(file.getName());
                    //Set that the file has been chosen
                    fileChosen = true;

                } catch (Exception ex) {
                    Logger.getLogger(ManageDatasetButton.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        //When user presses Add button
        if (ae.getSource() == addFile && fileChosen) {
            // Runs only when Add was pressed after a file was chosen. Only IOException is caught
            // here; other exceptions leave this handler.
            try {
                //Create a default FileMeasurementInformation file
                FileMeasurementInformation info = new FileMeasurementInformation();
                // A new dataset starts with a time-to-run measure of 0.0.
                info.addMeasure(ListOfMeasures.TIMETORUN, 0.0F);

                //Create a new FileType, with information from the Gui
                DatasetFileType newFile = new DatasetFileType(
                        inFileName.getText(),
                        delimiter,
                        description.getText(),
                        fileType);

                //Create a new AnalsysisFile associated with the dataset
                String filename = FilenameUtils.removeExtension(newFile.getFileName()) + "analysis.txt";
                // The analysis file name is the dataset name without its extension with
                // "analysis.txt" appended directly, e.g. data.csv gives dataanalysis.txt. The
                // analysis file records the dataset's number, and the dataset records the analysis
                // file's number. newFile must therefore exist before this.
                AnalysisFileType infoFile = new AnalysisFileType(filename, newFile.getFileNum());
                newFile.setAnalysisFileNumber(infoFile.getFileNum());

                //Save it to the file path of the new file
                info.saveFile(infoFile.getFilePath());

                // The analysis file is saved and registered before the dataset itself is added.
                AnalysisFileManager.addFileToList(infoFile);
                //Copy the file to a location in my storage (ie stored copy)
                DatasetFileManager.addFileToList(file, newFile);
                //Set the text boxes to show that a file hasn't been chosen

                description.setText("");
                // Only the name, description and chosen flag are reset. Delimiter and type
                // selections carry over.
                inFileName.setText("");
                fileChosen = false;
                //Update the list of datasets to show the new dataset
                parentPane.updateList();
            } catch (IOException ex) {
                Logger.getLogger(NewDatasetPane.class.getName()).log(Level.SEVERE, null, ex);
                InformationBar.addInfo("Could not add the dataset: " + ex);
            }
        }

        if (ae.getSource() == fileTypeList) {
            this.fileType = (String) fileTypeList.getSelectedItem();
        }

        if (ae.getSource() == delimiterComboBox) {
            // Index lookup into the parallel delimiters array.
            delimiter = delimiters[delimiterComboBox.getSelectedIndex()];
        }

        // Cancel closes the window without adding anything.
        if (ae.getSource() == cancel) {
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
