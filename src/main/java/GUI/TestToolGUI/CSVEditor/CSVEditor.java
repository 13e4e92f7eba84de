package GUI.TestToolGUI.CSVEditor;

import FileManagement.DataSetTools.CSVTools.CSVTools;
import FileManagement.FileTools.DatasetFileManager;
import FileManagement.FileTools.DatasetFileType;
import FileManagement.FileTools.ResultFileManager;
import FileManagement.FileTools.ResultFileType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import quick.dbtable.DBTable;

/**
 * A Class that creates a frame and uses it to display an inputted CSV, CSV can be edited by user.
 * Uses DBtable class to display and edit the data
 * This class uses {@link #setControlPanel() } to set the control buttons for {@link quick.dbtable.DBTable} this
 * allows editing of tables in {@link quick.dbtable.DBTable} created using a {@link javax.swing.table.TableModel }
 * 
 */
public class CSVEditor extends JFrame implements ActionListener,Runnable {

    private JComboBox comboBox;
    private DBTable dBTable1;
    private ArrayList<ArrayList<String>> tempArray;
    private JPanel panel;
    private JButton removeColumnButton;
    private JButton saveDatasetButton;
    private int selectedColumn;
    protected DatasetFileType datasetFileShowing;
    protected ResultFileType resultFileShowing;
    public static final String DATASET = "Dataset";
    public static final String RESULTFILE = "ResultFile";
    private SaveDatasetPanel savePanel;
    protected String typeOfFile;
    private boolean editable;
    private boolean transactional;

    /**
     * Constructor imports a dataset or result file as csv to be edited
     * @param fileNumber number of the file to display
     * @param inEditable whether the editing controls are shown
     * @param inFileType {@link #DATASET} or {@link #RESULTFILE}
     */
    public CSVEditor(Integer fileNumber, boolean inEditable, String inFileType) {

        typeOfFile = inFileType;
        editable = inEditable;
        transactional = false;

        // Transactional files go through getSquareArray before display. The transactional flag
        // also hides column removal in setControlPanel.
        if (typeOfFile.equals(DATASET)) {
            datasetFileShowing = DatasetFileManager.getDataset(fileNumber);
            if (datasetFileShowing.getFileType().equals(DatasetFileType.RELATIONAL)) {
                tempArray = CSVTools.getCSVAsArray(datasetFileShowing.getFilePath(), datasetFileShowing.getDelimiter());
            }
            if (datasetFileShowing.getFileType().equals(DatasetFileType.TRANSACTIONAL)) {
                tempArray = CSVTools.getSquareArray(CSVTools.getCSVAsArray(datasetFileShowing.getFilePath(), datasetFileShowing.getDelimiter()));
                transactional = true;
            }
        }
        if (typeOfFile.equals(RESULTFILE)) {
            resultFileShowing = ResultFileManager.getFile(fileNumber);
            // A result file's layout follows the file type of the dataset it was produced from.
            if (DatasetFileManager.getDataset(resultFileShowing.getOriginalDatasetNumber()).getFileType().equals(DatasetFileType.RELATIONAL)) {
                tempArray = CSVTools.getCSVAsArray(resultFileShowing.getFilePath(), resultFileShowing.getDelimiter());
            }
            if (DatasetFileManager.getDataset(resultFileShowing.getOriginalDatasetNumber()).getFileType().equals(DatasetFileType.TRANSACTIONAL)) {
                tempArray = CSVTools.getSquareArray(CSVTools.getCSVAsArray(resultFileShowing.getFilePath(), resultFileShowing.getDelimiter()));
                transactional = true;
            }
        }
    }

    /**
     * Method that completes most of the graphical work of displaying
     * CSV in a JTable(in DBTable)
     */
    private void loadArrayAndDisplay(ArrayList<ArrayList<String>> inArray) {

        try {
            Vector<Vector<String>> array = changeArrayListToVector(inArray);
            dBTable1 = new DBTable();
            dBTable1.refresh(array);

            //sets size then calls method to add controlpanel that allows editing.
            this.setSize(600, 500);
            // The control panel is built after refresh so getColumnList reads the columns that
            // were just loaded.
            if (editable) {
                setControlPanel();
            }
            this.add(dBTable1);

            this.setVisible(true);
        } catch (Exception ex) {
            Logger.getLogger(CSVEditor.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Method the sets the dataview controlpanel to allow editing
     */
    private void setControlPanel() {

        dBTable1.createControlPanel();
        panel = dBTable1.getControlPanel();
        if (!transactional) {
            comboBox = new JComboBox(getColumnList());
            // The listener is attached after this call, so selectedColumn is set by hand rather
            // than through an event.
            comboBox.setSelectedIndex(0);
            selectedColumn = 0;
            removeColumnButton = new JButton("remove column");
            removeColumnButton.addActionListener(this);
            panel.add(new JLabel());
            panel.add(comboBox);
            panel.add(removeColumnButton);
            comboBox.addActionListener(this);
        }
        saveDatasetButton = new JButton("Save");
        saveDatasetButton.addActionListener(this);

        panel.add(saveDatasetButton);
    }

    /**
     * Method that changes an arrayList into a vector It is needed to import the
     * arrayList as a TableModel for displaying
     *
     * @param inArray An arrayList, each element in the ArrayList is a row as an
     * ArrayList.
     * @return A vector of vectors
     */
    private Vector<Vector<String>> changeArrayListToVector(ArrayList<ArrayList<String>> inArray) {
        Vector<Vector<String>> array = new Vector<Vector<String>>();
        for (ArrayList<String> temp : inArray) {
            // Each row is copied into its own Vector, so the table does not share rows with the
            // source list.
            array.add(new Vector(temp));
        }
        return array;
    }

    /**
     * Method that changes the data in the JTable to an arraylist of arraylists
     * that can be used for exporting to a CSV file.
     *
     * @param inVector vector of vectors of JTable
     * @return arraylist of arraylist copy of the table in the JFrame.
     */
    private ArrayList<ArrayList<String>> changeVectorToArrayList(Vector<Vector<String>> inVector) {
        ArrayList<ArrayList<String>> temp = new ArrayList<ArrayList<String>>();
        for (Vector<String> vector : inVector) {
            temp.add(new ArrayList(vector));
        }
        return temp;
    }

    /**
     * Method that gets the current names of columns from tabl
     *
     * @return An array of strings, each string is a name of a column
     */
    private String[] getColumnList() {
        String[] columnString = new String[dBTable1.getColumnCount()];
        for (int i = 0; i < dBTable1.getColumnCount(); i++) {
            columnString[i] = dBTable1.getColumn(i).getColumnName();
        }
        return columnString;
    }

    protected ArrayList<ArrayList<String>> getTableData() {
        // This reads savePanel.fileType, so it is only valid once a SaveDatasetPanel has been
        // opened. When the user chooses transactional, removeSquareArray reverses the squaring
        // before the data is saved.
        ArrayList<ArrayList<String>> temp = changeVectorToArrayList(dBTable1.getDataVector());
        System.out.println(savePanel.fileType);
        if (savePanel.fileType.equals(DatasetFileType.TRANSACTIONAL)) {
            CSVTools.removeSquareArray(temp);
        }

        return temp;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == comboBox) {
            selectedColumn = comboBox.getSelectedIndex();
        }

        if (ae.getSource() == removeColumnButton) {
            // The column and its combo box entry are removed at the same index, which keeps the
            // positions aligned for later removals.
            dBTable1.removeColumn(dBTable1.getColumn(selectedColumn));
            comboBox.removeItemAt(selectedColumn);
        }

        if (ae.getSource() == saveDatasetButton) {
            // Each Save press creates a new panel, and getTableData reads the type from the most
            // recent one.
            savePanel = new SaveDatasetPanel(this);
            savePanel.run();
        }
    }

    @Override
    public void run() {
        // If there is no data, no window is shown.
        if(!tempArray.isEmpty()) {
        this.loadArrayAndDisplay(tempArray);
        }
    }
}
