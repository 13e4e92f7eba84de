/*
 * Builds a window for running one algorithm: the user picks a dataset, fills in parameter boxes
 * and presses Run, which starts a RunningAlgorithmThread whose process output comes back through
 * setOutput. The constructor only stores the algorithm and its parameter details, and run() builds
 * and shows the components, so run() must execute before any other method touches the boxes.
 * Parameter slots 0 and 1 are reserved: picking a dataset fills box 0 with its name and box 1 with
 * a suggested result name. At Run time, getParamValues replaces those two slots with the full
 * paths of the input dataset and the new result file.
 */
package GUI.TestToolGUI.AlgorithmTools;

import FileManagement.FileTools.AlgorithmFileType;
import FileManagement.FileTools.DatasetFileManager;
import FileManagement.FileTools.DatasetFileType;
import FileManagement.FileTools.FileCounter;
import FileManagement.FileTools.ResultFileType;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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
import javax.swing.SwingUtilities;

import net.java.dev.designgridlayout.DesignGridLayout;

import org.apache.commons.io.FilenameUtils;

/**
 * A class that provides a dialog interface
 * for taking input for runnin gan algorithm
 */
public class RunAlgorithmPane extends JFrame implements ActionListener,Runnable {
 
    /**
     * Read-only area that collects the lines the running process prints.
     */
    private JTextArea outputPane;
    private JPanel paramPanel;
    private JTextField[] textEntry;
    private JLabel[] labels;
    /**
     * One list per parameter, where entry 0 is the type and entry 1 the description, both read by
     * getParameterDetails.
     */
    private ArrayList<ArrayList<String>> parameterDetails;
    private JScrollPane outputScrollPane;
    private JScrollPane paramScrollPane;
    private AlgorithmFileType algorithm;
    private DesignGridLayout layout;
    private JComboBox datasetListBox;
    private JButton runButton;
    /**
     * Null until a dataset is chosen, and Run is ignored while it is null.
     */
    private DatasetFileType inputDataset;
    /**
     * Rebuilt on each Run press, before getParamValues reads its path.
     */
    private ResultFileType resultFile;
    private boolean validEntry;
    
    /**
     * Constructor that takes an AlgorithmFileType object that specifies
     * which algorithm is to be run.
     * @param inAlgorithm
     */
    public RunAlgorithmPane(AlgorithmFileType inAlgorithm) {
        setTitle("Run Algorithm - " + inAlgorithm.getAlgorithmName());    
        algorithm = inAlgorithm;
        // Read once here, and setEntryBoxes expects one entry for every parameter box it creates.
        parameterDetails = algorithm.getParameterTypeAndDescription();
    }
    
    /**
     * Creates the dialog box and all the objects
     * it needs to be displayed.
     */
    private void createAndShow() {
        layout = new DesignGridLayout(this);
        
        // Items are dataset file names, and the action handler looks the dataset up again by the
        // selected name.
        datasetListBox = new JComboBox(DatasetFileManager.getFileNameAsArray());
        datasetListBox.addActionListener(this);
        outputPane = new JTextArea();
        outputPane.setEditable(false);
        outputPane.setSize(1, 300);
        outputScrollPane = new JScrollPane(outputPane);       
        paramPanel = new JPanel();
        paramPanel.setLayout(new GridLayout(0,2));
        paramScrollPane = new JScrollPane(paramPanel);
        // Sized by the algorithm's parameter count, while later code indexes slots 0 and 1
        // directly.
        textEntry = new JTextField[algorithm.getNumberOfParameters()];
        labels = new JLabel[algorithm.getNumberOfParameters()];
        this.setEntryBoxes();
        runButton = new JButton("Run");
        runButton.addActionListener(this);
        layout.row().grid().add(new JLabel("Choose Dataset")).add(datasetListBox);
        layout.row().grid().add(new JLabel("Set Parameters"));
        layout.row().grid().add(paramScrollPane);
        layout.row().grid().add(new JLabel("Output:"));
        layout.row().grid().add(outputScrollPane);
        layout.row().grid().add(runButton);
    }
    
    /**
     * Creates all the entry boxes for parameters needed to
     * run the algorithm
     */
    private void setEntryBoxes() {
        for (int i = 0; i<textEntry.length;i++) {
            // Labels count from 1, so box index 0 is shown as "Param 1".
            labels[i]= new JLabel("Param " + (i+1));
            textEntry[i] = new JTextField();
            textEntry[i].setToolTipText(this.getParameterDetails(i));
            paramPanel.add(labels[i]);
            paramPanel.add(textEntry[i]);
            // Box 0 is read-only because it is filled from the chosen dataset, while box 1 stays
            // editable so the suggested result name can be changed.
            if (i==0) {
                textEntry[i].setEditable(false);
            }
        }
    }
    
    public void setOutput(String inString) {
        // Called from the worker thread, so the append is queued onto the Swing event thread; the
        // text is appended exactly as given.
        SwingUtilities.invokeLater(() -> outputPane.append(inString));
    }
    
    /**
     * For details ["int", "count"] this gives "Parameter Type :int Description : count".
     */
    private String getParameterDetails(int i) {
      StringBuilder string = new StringBuilder();
      string.append("Parameter Type :");
      string.append(parameterDetails.get(i).get(0));
      string.append(" Description : ");
      string.append(parameterDetails.get(i).get(1));
        
        return string.toString();
    }
    
    @Override
    public void run () {
        this.createAndShow();
        this.pack();
        this.setVisible(true);
    }

    public void setInputParameterTextField(String inFileName) {
        try {
            textEntry[0].setText(inFileName);
            // For "data.csv" with counter 7, box 1 becomes "dataResult[7].csv".
            textEntry[1].setText(FilenameUtils.removeExtension(inFileName) + "Result[" + FileCounter.getCurrentFileNumber() + "]." + FilenameUtils.getExtension(inFileName));
            
        } catch (IOException ex) {
            // If the counter cannot be read, box 0 is already set and box 1 keeps its previous
            // text.
            Logger.getLogger(RunAlgorithmPane.class.getName()).log(Level.SEVERE, null, ex);
        }      
    }
    
    public String  getResultFileName() {
        return textEntry[1].getText();
    }
    /**
     * Processes all the entries and returns paramaters for calling algorithm
     * @return the parameter values in order
     */
    public String[] getParamValues() {
        // Slots from index 2 onward are copied raw from their boxes.
        String[] temp = new String[algorithm.getNumberOfParameters()];
        temp[0] = inputDataset.getFilePath();
        temp[1] = resultFile.getFilePath();
        
        for (int i = 2;i<textEntry.length;i++ ) {
            temp[i] = textEntry[i].getText();
        }
        return temp;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource()== datasetListBox) {
            inputDataset = DatasetFileManager.getDataset(datasetListBox.getSelectedItem().toString()); 
            System.out.println(inputDataset);
            this.setInputParameterTextField(inputDataset.getFileName());
        }
        
        // A Run press with no dataset chosen does nothing.
        if (ae.getSource() == runButton && inputDataset != null) {
                    try {
                        // The result file takes its name from box 1 and its file number and
                        // delimiter from the input dataset, and it must exist before
                        // getParamValues reads its path.
                        resultFile = new ResultFileType(inputDataset.getFileNum(),this.getResultFileName(),inputDataset.getDelimiter(),null);
                        String description = "Result file from " + algorithm.getAlgorithmName() + "with parameters:-" + Arrays.toString(getParamValues());
                        resultFile.setDescription(description);
                        // A separate thread keeps the window responsive while the process runs,
                        // and each press starts its own thread.
                        RunningAlgorithmThread runningThread = new RunningAlgorithmThread(getParamValues(),algorithm,resultFile,this);
                        new Thread(runningThread).start();
                    } catch (IOException ex) {
                        Logger.getLogger(RunAlgorithmPane.class.getName()).log(Level.SEVERE, null, ex);
                    }

            
        }
    }
    
}
