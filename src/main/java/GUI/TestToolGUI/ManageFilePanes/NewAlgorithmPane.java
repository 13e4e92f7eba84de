package GUI.TestToolGUI.ManageFilePanes;

import FileManagement.FileTools.AlgorithmFileManager;
import FileManagement.FileTools.AlgorithmFileType;
import FileManagement.FileTools.FileLocations;

import GUI.TestToolGUI.FileChooser.GUIFileChooser;
import GUI.TestToolGUI.InformationBar.InformationBar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import net.java.dev.designgridlayout.DesignGridLayout;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 * Pane to enter information on a new algorithm you wish to add, and add the new
 * file, based on this information.
 *
 */
public class NewAlgorithmPane extends JDialog implements ActionListener, Runnable {

    private JPanel panel;
    private final GUIFileChooser fc = new GUIFileChooser();
    private JLabel algorithmNameLabel;
    private JTextField inAlgorithmName;
    private JButton selectFile, additionalFolderButton;
    private JLabel algorithmDescriptionLabel, additionalFolderLabel;
    private JTextArea description;
    private JScrollPane descriptionScrollPane;
    private JTextField additionalFolderName;
    private JButton addFile, cancel;
    private JLabel fileTypeLabel;
    private JComboBox fileTypeList;
    /**
     * Combo box order follows this array, and index 0 is the initial selection that inputFileType
     * is seeded with.
     */
    private final String[] fileTypes = {AlgorithmFileType.RELATIONAL, AlgorithmFileType.TRANSACTIONAL};
    private JLabel numberOfParametersLabel;
    private JComboBox numberOfParametersComboBox;
    /**
     * The smallest choice is 2, matching the fixed Input File and Output File rows that
     * NewAlgorithmPaneParameterPane always puts first.
     */
    private final Integer[] parameterNumbers = {2, 3, 4, 5, 6, 7, 8, 9, 10};
    private Integer numberOfParameters;
    /**
     * Stays null until NewAlgorithmPaneParameterPane hands back its list through setParameterList.
     */
    private ArrayList<ArrayList<String>> parameterTypeAndDescription;
    private JButton parameterEntryButton;
    private String inputFileType;
    /**
     * Starts false in createAndShow and is reset after each successful add; the Add button does
     * nothing until a file has been picked with Browse.
     */
    private Boolean fileChosen;
    private DesignGridLayout layout;
    private File file, additionalFolder;

    //Parent Pane
    private ManageAlgorithmPane parentPane;

    //Subpane
    private NewAlgorithmPaneParameterPane entryPane;

    /**
     * Create an instance of a new algorithm panel
     *
     * @param inParentPane Reference to parent
     */
    public NewAlgorithmPane(ManageAlgorithmPane inParentPane) {
        // Document-modal, so windows under the same top-level window as ManageAlgorithmPane take
        // no input while this dialog is showing.
        super(inParentPane, " ", ModalityType.DOCUMENT_MODAL);
        parentPane = inParentPane;
    }

    /**
     * Create and show the GUI panel
     */
    private void createAndShow() {
        // Builds the components here rather than in the constructor; run() calls this first so
        // pack() has the panel to size against.
        setTitle("Add ALgorithm");
        fileChosen = false;
        panel = new JPanel();
        layout = new DesignGridLayout(panel);
        addEntryBoxes();
        add(panel);

    }

    /**
     * Add the various entry boxes and buttons to the panel
     */
    private void addEntryBoxes() {

        algorithmNameLabel = new JLabel("Algorithm Name");
        inAlgorithmName = new JTextField(20);
        // Read-only because the text is set only from the chosen file's name, and that text
        // becomes the stored algorithm name.
        inAlgorithmName.setEditable(false);
        selectFile = new JButton("Browse");
        selectFile.addActionListener(this);

        additionalFolderLabel = new JLabel("Additional Directory");
        additionalFolderName = new JTextField(20);
        additionalFolderName.setEditable(false);
        additionalFolderButton = new JButton("Browse");
        additionalFolderButton.addActionListener(this);

        algorithmDescriptionLabel = new JLabel("Description");
        description = new JTextArea(10, 10);
        description.setLineWrap(true);
        descriptionScrollPane = new JScrollPane(description);

        fileTypeLabel = new JLabel("Dataset Type");
        fileTypeList = new JComboBox(fileTypes);
        fileTypeList.setSelectedIndex(0);
        // The listener only updates inputFileType on later events, so it is seeded here to match
        // the initial selection.
        inputFileType = fileTypes[0];
        fileTypeList.addActionListener(this);

        numberOfParametersLabel = new JLabel("Number of Parameters");
        numberOfParametersComboBox = new JComboBox(parameterNumbers);
        fileTypeList.setSelectedIndex(0);
        // Seeded with the first choice, 2, for the same reason. The listener only tracks later
        // changes.
        numberOfParameters = parameterNumbers[0];
        numberOfParametersComboBox.addActionListener(this);

        parameterEntryButton = new JButton("Enter Parameter Description");
        parameterEntryButton.addActionListener(this);

        addFile = new JButton("Add");
        cancel = new JButton("Cancel");
        addFile.addActionListener(this);
        cancel.addActionListener(this);

        layout.row().grid().add(algorithmNameLabel)
                .add(inAlgorithmName)
                .add(selectFile);

        layout.row().grid().add(additionalFolderLabel)
                .add(additionalFolderName)
                .add(additionalFolderButton);

        layout.row().grid().add(algorithmDescriptionLabel)
                .add(descriptionScrollPane);

        layout.row().grid().add(fileTypeLabel)
                .add(fileTypeList);

        layout.row().grid().add(numberOfParametersLabel)
                .add(numberOfParametersComboBox);

        layout.row().grid().add(new JLabel("Set parammeters:"))
                .add(parameterEntryButton);

        layout.row().grid().add(addFile)
                .add(cancel);

    }

    /**
     * Set the List containing parameter types and descriptions
     *
     * @param inList
     */
    protected void setParameterList(ArrayList<ArrayList<String>> inList) {
        // Keeps the list reference as given. A later DONE in a new parameter pane replaces it.
        this.parameterTypeAndDescription = inList;
    }

    /**
     * Handle action events
     *
     * @param ae The action event to handle
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
//When user selects a file to import
        if (ae.getSource() == selectFile) {
            // The filter is set on every click because the same chooser is shared with the
            // directory Browse button.
            fc.setSelectionFilter(GUIFileChooser.ALGORITHMFILTER);
            int returnVal = fc.showOpenDialog(fc.getFileChooserInstance());
//If the user has chosen to open a file
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                //Get the file
                file = fc.getSelectedFile();

                //Open the file
                try {
                    //Display the file name in the text box
                    inAlgorithmName.setText(file.getName());
                    //Set that the file has been chosen
                    fileChosen = true;

                } catch (Exception ex) {
                    Logger.getLogger(NewAlgorithmPane.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        //When user presses Add button
        if (ae.getSource() == addFile && fileChosen) {
            // Runs only when Add was pressed after a file was chosen. Any exception from building,
            // registering or copying is logged and shown in the InformationBar.
            try {
                //Create a new FileType Object, with information from the Gui
                AlgorithmFileType newFile = new AlgorithmFileType(
                        inAlgorithmName.getText(),
                        description.getText(),
                        inputFileType,
                        numberOfParameters,
                        parameterTypeAndDescription);
                //Copy the file to a location in my storage (ie stored copy)
                AlgorithmFileManager.addFileToList(file, newFile);

                // The optional folder is copied after the algorithm has been registered. A copy
                // failure is reported, but the registration has already happened.
                if (additionalFolder != null) {
                    // Target is the algorithm location plus the name without its extension plus
                    // the folder name. For example, sort.jar with folder lib goes to
                    // <location>sort/lib. The location is joined without a separator, so it has to
                    // end with one.
                    FileUtils.copyDirectory(additionalFolder, new File(FileLocations.getAlgorithmFileLocation() + FilenameUtils.removeExtension(inAlgorithmName.getText()) + "/" + additionalFolder.getName()));
                }

                //Set the text boxes to show that a file hasn't been chosen
                description.setText("");
                // Only the name, description and chosen flag are cleared. The additional folder,
                // parameter list and combo selections carry over to the next add.
                inAlgorithmName.setText("");
                fileChosen = false;
                //Update the list of algorithms to show the new algorithm
                parentPane.updateList();
            } catch (Exception ex) {
                Logger.getLogger(NewDatasetPane.class.getName()).log(Level.SEVERE, null, ex);
                InformationBar.addInfo("Could not add the algorithm: " + ex);
            }
        }

        if (ae.getSource() == fileTypeList) {
            inputFileType = (String) fileTypeList.getSelectedItem();
        }
        if (ae.getSource() == numberOfParametersComboBox) {
            // Reads from parameterNumbers by index so the value stays an Integer without casting
            // the selected item.
            numberOfParameters = parameterNumbers[numberOfParametersComboBox.getSelectedIndex()];
        }

        if (ae.getSource() == additionalFolderButton) {
            // Switches the shared chooser to directories for this pick.
            fc.setSelectionFilter(GUIFileChooser.DIRECTORIESFILTER);
            int returnVal = fc.showOpenDialog(fc.getFileChooserInstance());

//If the user has chosen a folder
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                //Get the folder
                additionalFolder = fc.getSelectedFile();
                try {
                    //Display the folder name in the text box
                    additionalFolderName.setText(additionalFolder.getName());
                } catch (Exception ex) {
                    Logger.getLogger(NewAlgorithmPane.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        }

        if (ae.getSource() == parameterEntryButton) {
            // Builds a new pane sized by the current numberOfParameters, so rows typed into an
            // earlier pane are not shown again.
            entryPane = new NewAlgorithmPaneParameterPane(numberOfParameters, this);
            // run() ends in setVisible on a modal dialog, which blocks until the dialog closes.
            // Starting it on its own thread lets this handler return straight away.
            Thread t = new Thread(entryPane);
            t.start();
        }

        if (ae.getSource() == cancel) {
            // Cancel closes the dialog without adding anything.
            this.setVisible(false);
            this.dispose();
        }
    }

    /**
     * Run the thread
     */
    @Override
    public void run() {
        // Order matters: components must exist before pack() computes sizes, and the dialog is
        // shown last.
        createAndShow();
        pack();
        setVisible(true);
    }
}
