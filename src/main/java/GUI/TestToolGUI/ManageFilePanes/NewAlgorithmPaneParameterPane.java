package GUI.TestToolGUI.ManageFilePanes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import net.java.dev.designgridlayout.DesignGridLayout;

/**
 * Pane to allow input of the types and descriptions of the parameters in the
 * program.
 *
 */
public class NewAlgorithmPaneParameterPane extends JDialog implements ActionListener, Runnable {

    //GUI Components
    private JLabel[] parameterTypeLabel;
    private JLabel[] parameterDescriptionLabel;
    /**
     * Rebuilt on DONE. It holds one inner list per parameter, each as [type, description].
     */
    private ArrayList<ArrayList<String>> parameterTypeAndDescription;
    private JTextField[] parameterType;
    private JTextField[] parameterDescription;
    private JScrollPane parameterEntryPanelScrollPane;
    private JPanel parameterEntryPanel;
    private JButton okButton;
    private Integer numberOfParameters;
    private DesignGridLayout parameterEntryLayout;

    //Parent Pane
    private NewAlgorithmPane parentPane;

    /**
     *
     * Create an instance of the panel
     *
     * @param inNumberOfParameters The number of parameters we need users to
     * enter for
     * @param inParentPane Reference to parent pane
     */
    public NewAlgorithmPaneParameterPane(Integer inNumberOfParameters, NewAlgorithmPane inParentPane) {
        // Document-modal over NewAlgorithmPane while parameters are entered.
        super(inParentPane, " ", ModalityType.DOCUMENT_MODAL);
        this.numberOfParameters = inNumberOfParameters;
        this.parentPane = inParentPane;
    }

    /**
     * Create and show panel
     */
    private void createAndShow() {
        parameterEntryPanel = new JPanel();
        parameterEntryPanel.setSize(getWidth(), 200);

        okButton = new JButton("DONE");
        okButton.addActionListener(this);

        // Must run before the DONE row is added, because it creates parameterEntryLayout. Calling
        // row() earlier would hit a null layout.
        setParameterTypeAndDescriptionEntryPanel(numberOfParameters, parameterEntryPanel);

        parameterEntryPanelScrollPane = new JScrollPane(parameterEntryPanel);

        // DONE goes in the last row, below all parameter rows.
        parameterEntryLayout.row().grid().add(okButton);

        add(parameterEntryPanelScrollPane);
    }

    /**
     * Create and add labels and entry boxes the number of parameters asked to
     * be entered
     *
     * @param noOfParameters The number of parameters we need users to enter for
     * @param inPanel The panel we need to modify
     */
    private void setParameterTypeAndDescriptionEntryPanel(Integer noOfParameters, JPanel inPanel) {
        // The layout is bound to inPanel, and every row below is added through it.
        parameterEntryLayout = new DesignGridLayout(inPanel);

        //Create the arrays for storing information
        parameterTypeLabel = new JLabel[noOfParameters];
        parameterDescriptionLabel = new JLabel[noOfParameters];

        parameterType = new JTextField[noOfParameters];
        parameterDescription = new JTextField[noOfParameters];
        //For each parameter
        for (int i = 0; i < noOfParameters; i++) {
            //Add a label and entry box for the parameter type, and description
            parameterTypeLabel[i] = new JLabel("Param " + (i + 1));
            parameterDescriptionLabel[i] = new JLabel("Description " + (i + 1));

            //If it's one of the first two parameters (ie input and output files)
            if (i == 0) {
                //Add the parameter and description, but make uneditable
                parameterType[i] = new JTextField(20);
                // Row 0 is fixed as type String, description Input File, and cannot be edited.
                parameterType[i].setText("String");
                parameterType[i].setEditable(false);
                //Add the parameter and description, but make uneditable
                parameterDescription[i] = new JTextField(20);
                parameterDescription[i].setText("Input File");
                parameterDescription[i].setEditable(false);
            }
            if (i == 1) {
                //Add the parameter and description, but make uneditable
                parameterType[i] = new JTextField(20);
                // Row 1 is fixed as type String, description Output File, and cannot be edited.
                parameterType[i].setText("String");
                parameterType[i].setEditable(false);
                //Add the parameter and description, but make uneditable
                parameterDescription[i] = new JTextField(20);
                parameterDescription[i].setText("Output File");
                parameterDescription[i].setEditable(false);
            }
            // From the third row on, fields start blank and are editable.
            if (i >= 2) {
                //Add the parameter and description, and make editable
                parameterType[i] = new JTextField(20);
                parameterDescription[i] = new JTextField(20);
            }
            

            parameterEntryLayout.row().grid()
                    .add(parameterTypeLabel[i])
                    .add(parameterType[i])
                    .add(parameterDescriptionLabel[i])
                    .add(parameterDescription[i]);
        }
        // Refreshes the panel after rows are added to an existing component.
        inPanel.repaint();
        inPanel.revalidate();
    }

    /**
     * Pass information to parent window, and close this window
     *
     * @param ae The action event taking place
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        // okButton is the only source registered, so any event here means DONE. For 3 parameters
        // the result is [[String, Input File], [String, Output File], [type3, desc3]].
        parameterTypeAndDescription = new ArrayList<>();

        //For each parameter
        for (int i = 0; i < numberOfParameters; i++) {
            //Create a temporary List
            ArrayList<String> temp = new ArrayList<>();
            //Get the type and description
            String paramType = parameterType[i].getText();
            // Text is taken as typed, so blank fields become empty strings.
            String paramDesc = parameterDescription[i].getText();
            
            //Save them to the temporary list
            temp.add(paramType);
            temp.add(paramDesc);

            //Add the temporary list to the full list
            parameterTypeAndDescription.add(temp);
        }
        
        // Passes the list to the parent before closing, replacing any earlier list there.
        parentPane.setParameterList(parameterTypeAndDescription);

        //Close this window
        setVisible(false);
        dispose();
    }

    /**
     * Run the thread
     */
    @Override
    public void run() {
        // Builds before pack() so sizing sees the rows, then shows the dialog.
        createAndShow();
        pack();
        setVisible(true);
    }
}
