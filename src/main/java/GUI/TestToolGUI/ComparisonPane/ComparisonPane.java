/*
 * Builds a Swing window where the user picks a dataset, two result files made from it, the QID
 * columns and the measures, and then compares the two results. run() builds the widgets, and
 * actionPerformed reacts to the controls in order: the dataset box fills the first result box and
 * the measure and QID panels, the first result box fills the second, and the second records its
 * file number. Pressing RUN on a relational dataset runs CalculateComparisonMeasures once for each
 * result file on the calling thread, then shows DisplayComparisonResults. Closing this window
 * makes the parent frame visible again.
 */
package GUI.TestToolGUI.ComparisonPane;

import CalleFen.MeasurementInfoTools.ListOfMeasures;

import FileManagement.DataSetTools.CSVTools.CSVTools;
import FileManagement.FileTools.DatasetFileManager;
import FileManagement.FileTools.DatasetFileType;
import FileManagement.FileTools.ResultFileManager;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.java.dev.designgridlayout.DesignGridLayout;

/**
 * The Comparison Pane. Allows users to select a dataset and
 * two results, and then runs the measures to compare them.
 *
 */
public class ComparisonPane extends JFrame implements ActionListener, Runnable {

    /**
     * Frame that the window-closing listener makes visible again.
     */
    private JFrame parentPane;
    private DesignGridLayout layout;
    private JComboBox selectDatasetBox;
    private JComboBox selectResultBox1;
    private JComboBox selectResultBox2;
    private ArrayList<JComboBox> selectResultSet;

    /**
     * Dataset list fetched once in initialize(). Entry i here matches entry i + 1 of the dataset
     * combo box.
     */
    private ArrayList<DatasetFileType> fileList;

    private JList resultList1;
    private JList resultList2;
    private JList selectedResultList;

    /**
     * File number of the chosen dataset. It is used to look up its result files and is passed to
     * both calculations.
     */
    private int originalDatasetNumber;

    private JScrollPane scrollPane;

    private JScrollPane measureScrollPane;

    private JPanel QIDPanel;

    private JPanel measurePanel;

    private DefaultComboBoxModel resultList1Model;
    private DefaultComboBoxModel resultList2Model;
    private String[] resultFileNames1;
    private String[] resultFileNames2;

    /**
     * File numbers of the two chosen results. Until a box is chosen they keep the int default of
     * 0.
     */
    private int resultFile1;
    private int resultFile2;
    private JLabel QIDChoice;
    private JLabel measureChoice;
    /**
     * Box i marks zero-based column i, though its label shows i + 1.
     */
    private JCheckBox[] QIDCheckBox;
    /**
     * Runs parallel to listOfMeasures, so box i selects the measure at index i.
     */
    private JCheckBox[] measureCheckBox;
    private JButton runButton;
    /**
     * An index into fileList, not a dataset file number.
     */
    private int selectedFileNumber;

    ArrayList<String> listOfMeasures;

    
    /**
     * Constructor for the Comparison Pane class.
     * @param inParentPane The Parent Pane this was created from. So can 
     * be returned to.
     */
    public ComparisonPane(JFrame inParentPane) {
        parentPane = inParentPane;

        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                parentPane.setVisible(true);
            }
        });
    }

    /**
     * setQIDPanel. The Panel showing and selecting the Quasi Identifier Fields
     * in the Dataset. 
     * @param noOfColumns The number of columns in the Dataset.
     */
    private void setQIDPanel(int noOfColumns) {
        // Clearing first makes a new dataset choice replace the old boxes instead of adding to
        // them.
        QIDPanel.removeAll();
        // Zero rows means as many rows as needed, and four columns hold two label and checkbox
        // pairs per row; for example, five columns give ten components in three rows.
        QIDPanel.setLayout(new GridLayout(0, 4));

        QIDCheckBox = new JCheckBox[noOfColumns];
        for (int i = 0; i < noOfColumns; i++) {
            QIDCheckBox[i] = new JCheckBox();
            QIDPanel.add(new JLabel(" column " + (i + 1)));
            QIDPanel.add(QIDCheckBox[i]);
        }

        QIDPanel.validate();
        // Resizes the frame to fit the rebuilt panel.
        pack();
        this.validate();

    }

    /**
     * setAvailableMeasures. Sets up the available measures panel.
     * @param inType The Type of dataset the user has selected, relational
     * or transactional.
     */
    private void setAvailableMeasures(String inType) {

        // The general measures come first and the type-specific ones are appended after them, so
        // the checkbox order follows this list. A type that is neither relational nor
        // transactional gets only the general measures.
        listOfMeasures = ListOfMeasures.getGeneralMeasures();

        if (inType.equals(DatasetFileType.RELATIONAL)) {
            listOfMeasures.addAll(ListOfMeasures.getRelationalMeasures());
        }
        if (inType.equals(DatasetFileType.TRANSACTIONAL)) {
            listOfMeasures.addAll(ListOfMeasures.getTransactionalMeasures());
        }

        measurePanel.removeAll();
        measurePanel.setLayout(new GridLayout(0, 4));

        // A fresh array replaces any boxes from an earlier dataset choice.
        measureCheckBox = new JCheckBox[listOfMeasures.size()];
        for (int i = 0; i < listOfMeasures.size(); i++) {
            measureCheckBox[i] = new JCheckBox();
            measurePanel.add(new JLabel(listOfMeasures.get(i)));
            measurePanel.add(measureCheckBox[i]);
        }

        measurePanel.validate();
        pack();
        this.validate();

    }

    /**
     * initialize. Creates the GUI for the Comparison Pane.
     */
    private void initialize() {

        // Rows added to this layout below appear top to bottom in the order they are added.
        layout = new DesignGridLayout(this);

        fileList = DatasetFileManager.getDatasetFileList();

        JLabel datasetChoice = new JLabel("Select Dataset");
        selectDatasetBox = new JComboBox(DatasetFileManager.getFileNameAsArray());
        selectDatasetBox.addActionListener(this);

        JLabel resultChoice1 = new JLabel("Select Result File 1 To Compare");
        selectResultBox1 = new JComboBox();
        // Each result box stays disabled until the choice before it has been made.
        selectResultBox1.setEnabled(false);
        selectResultBox1.addActionListener(this);

        JLabel resultChoice2 = new JLabel("Select Result File 2 To Compare");
        selectResultBox2 = new JComboBox();
        selectResultBox2.setEnabled(false);
        selectResultBox2.addActionListener(this);

        QIDChoice = new JLabel("Select QID's");
        QIDPanel = new JPanel();
        scrollPane = new JScrollPane(QIDPanel);

        QIDPanel.setSize(100, 1);
        // Stays hidden until a relational dataset is chosen.
        QIDChoice.setVisible(false);

        measureChoice = new JLabel("Select Measures");
        measurePanel = new JPanel();
        measureScrollPane = new JScrollPane(measurePanel);

        measurePanel.setSize(100, 1);

        runButton = new JButton("RUN");
        runButton.addActionListener(this);
        layout.row().grid().add(datasetChoice).add(selectDatasetBox);
        layout.row().grid().add(resultChoice1).add(selectResultBox1);
        layout.row().grid().add(resultChoice2).add(selectResultBox2);
        layout.row().grid().add(QIDChoice);
        layout.row().grid().add(scrollPane);
        layout.row().grid().add(measureChoice);
        layout.row().grid().add(measureScrollPane);
        layout.row().grid().add(runButton);

     

    }

    @Override
    public void actionPerformed(ActionEvent ae) {
 

        // An index above zero skips the placeholder entry and also blocks lookups at index -1.
        if (ae.getSource() == selectDatasetBox && selectDatasetBox.getSelectedIndex() > 0) {
 
            // Index 0 of the dataset box is not a dataset entry
            originalDatasetNumber = fileList.get(selectDatasetBox.getSelectedIndex() - 1).getFileNum();

            // The first box lists every result made from this dataset; its index 0 is skipped by
            // later checks in the same way.
            resultFileNames1 = ResultFileManager.getFilesFromOriginalDatasetAsArray(originalDatasetNumber);
            resultList1Model = new DefaultComboBoxModel<String>(resultFileNames1);
            resultList1 = new JList<String>(resultList1Model);

           
            selectResultBox1.setModel(resultList1Model);
            selectResultBox1.setEnabled(true);
            selectResultBox1.validate();

            // Recorded so that a later RUN press can find the dataset's type without reading the
            // combo box again.
            selectedFileNumber = (selectDatasetBox.getSelectedIndex() - 1);
            if (fileList.get(selectedFileNumber).getFileType().equals(DatasetFileType.RELATIONAL)) {
                setAvailableMeasures(DatasetFileType.RELATIONAL);
                QIDChoice.setVisible(true);

                // The whole file is read only to count the columns in its first row.
                ArrayList<ArrayList<String>> tempArray = CSVTools.getCSVAsArray(fileList.get(selectedFileNumber).getFilePath(), fileList.get(selectedFileNumber).getDelimiter());

                setQIDPanel(tempArray.get(0).size());
            }
            if (fileList.get(selectedFileNumber).getFileType().equals(DatasetFileType.TRANSACTIONAL)) {
                setAvailableMeasures(DatasetFileType.TRANSACTIONAL);

                // Transactional datasets take no QIDs, so the label and boxes are removed.
                QIDChoice.setVisible(false);
                QIDPanel.removeAll();

                pack();
                QIDPanel.validate();
                scrollPane.validate();
                this.validate();

            }

        }

        // Reacts only when both the dataset and a real first result have been chosen.
        if (ae.getSource() == selectResultBox1 && selectDatasetBox.getSelectedIndex() > 0 && selectResultBox1.getSelectedIndex() > 0) {

            // A fresh array is fetched and the first choice is blanked at the same index, so both
            // boxes keep the same indexing; for example, picking index 2 first makes index 2 of
            // the second box show "".
            resultFileNames2 = ResultFileManager.getFilesFromOriginalDatasetAsArray(originalDatasetNumber);
            // Blank out the file already chosen as the first result
            resultFileNames2[selectResultBox1.getSelectedIndex()] = "";
            resultList2Model = new DefaultComboBoxModel<String>(resultFileNames2);
            resultList2 = new JList<String>(resultList2Model);
            selectResultBox2.setModel(resultList2Model);
            selectResultBox2.setEnabled(true);
            selectResultBox2.validate();

            // The result is found by its displayed name, not by its index.
            resultFile1 = ResultFileManager.getFile(selectResultBox1.getSelectedItem().toString()).getFileNum();

        }
        // Matching indexes would mean the same file, because both boxes list the same array.
        if (ae.getSource() == selectResultBox2 && selectResultBox2.getSelectedIndex() > 0 && selectResultBox2.getSelectedIndex() != selectResultBox1.getSelectedIndex()) {
            resultFile2 = ResultFileManager.getFile(selectResultBox2.getSelectedItem().toString()).getFileNum();
        }

        if (ae.getSource() == runButton && validEntry()) {
      
            // Only relational datasets start a calculation; pressing RUN for other types does
            // nothing.
            if (fileList.get(selectedFileNumber).getFileType().equals(DatasetFileType.RELATIONAL)) {
                int[] QIDs = getQIDsSelected();
                ArrayList<String> measures = getMeasureList();
 
                // run() is called directly, so each calculation finishes on this event thread
                // before the next begins, and the window does not respond until both are saved.
                CalculateComparisonMeasures calculate = new CalculateComparisonMeasures(resultFile1, originalDatasetNumber, measures, QIDs);
                calculate.run();

                CalculateComparisonMeasures calculate2 = new CalculateComparisonMeasures(resultFile2, originalDatasetNumber, measures, QIDs);
                calculate2.run();

                // Shown only after both analysis files have been written, using the same measures
                // and QIDs.
                DisplayComparisonResults display = new DisplayComparisonResults(originalDatasetNumber, resultFile1, resultFile2, measures, QIDs);
                display.run();
            }

        
        }
    }

    /**
     * getQIDsSelected. Returns array of QID Numbers which have been selected
     * by the user.
     * @return The QID's Selected by the user.
     */
    private int[] getQIDsSelected() {

        // Collects the zero-based indexes of the checked columns; for example, ticking the labels
        // "column 1" and "column 3" gives [0, 2].
        ArrayList<Integer> tempArray = new ArrayList();

        for (int i = 0; i < QIDCheckBox.length; i++) {
  
            if (QIDCheckBox[i].isSelected()) {
                tempArray.add(i);
            }
        }

        int[] ret = new int[tempArray.size()];

        Iterator<Integer> iterator = tempArray.iterator();
        // Copies the boxed indexes into an int array in ascending order and prints each one to
        // standard output.
        for (int i = 0; i < ret.length; i++) {
            ret[i] = iterator.next();
            System.out.println(ret[i]);
        }
        return ret;

    }

    /**
     * getMeasureList. Returns an Array List of the Measures chosen by the user.
     * @return An array list of all the measures which have been selected by the user.
     */
    private ArrayList<String> getMeasureList() {

        // Returns names in checkbox order; the list is empty if none are ticked.
        ArrayList<String> temp = new ArrayList();

        for (int i = 0; i < measureCheckBox.length; i++) {
            if (measureCheckBox[i].isSelected()) {
                temp.add(listOfMeasures.get(i));
            }
        }
        return temp;
    }

    /**
     * validEntry. Meant to check that the user has entered valid values;
     * currently performs no checks.
     * @return Always true. 
     */
    private boolean validEntry() {
        return true;
    }

    @Override
    public void run() {

        // The widgets are built here rather than in the constructor, so run() must be called
        // before any event can arrive.
        initialize();
        
        pack();
        this.setVisible(true);
    }

}
