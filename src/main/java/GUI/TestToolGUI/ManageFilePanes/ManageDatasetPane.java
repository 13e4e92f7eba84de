/*
 * A window for managing datasets, with the dataset list in the centre, an information bar at the
 * bottom and view, add, remove and cancel buttons at the top. The constructor only registers a
 * listener that shows the main window again on close. run builds the contents and makes the window
 * visible. The buttons are given this frame, and updateList and getFileSelection pass through to
 * the list pane.
 */
package GUI.TestToolGUI.ManageFilePanes;

import GUI.TestToolGUI.InformationBar.InformationBar;
import GUI.TestToolGUI.ManageFilePanes.Buttons.AddDatasetButton;
import GUI.TestToolGUI.ManageFilePanes.Buttons.CancelButton;
import GUI.TestToolGUI.ManageFilePanes.Buttons.RemoveDatasetButton;
import GUI.TestToolGUI.ManageFilePanes.Buttons.ViewDatasetButton;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class ManageDatasetPane extends JFrame implements Runnable
{
    private DatasetListPane panel;
    protected InformationBar infoPanel;
    private JFrame mainWindow;
    
    public ManageDatasetPane(JFrame inMainWindow)
    {
        super();
        mainWindow = inMainWindow;
        // Closing this window makes the main window visible again.
        this.addWindowListener(new WindowAdapter() 
        {

            @Override
            public void windowClosing(WindowEvent e) 
            {
                ManageDatasetPane.this.mainWindow.setVisible(true);
            }
        }); 
    }

    private void addDatasetList() throws FileNotFoundException, URISyntaxException 
    {
        // setSize has already run in createAndShow, so the bar is 400 wide and 50 high.
        infoPanel = new InformationBar(this.getWidth(), 50);
        panel = new DatasetListPane(infoPanel);
        super.add(panel, BorderLayout.CENTER);
        super.add(infoPanel, BorderLayout.SOUTH);
    }
    
    private void addButtons()
    {
        JPanel buttonHolder = new JPanel();
        // The four buttons share one row, each in its own cell.
        buttonHolder.setLayout(new GridLayout(1, 4));
        ViewDatasetButton viewButton = new ViewDatasetButton(this);
        buttonHolder.add(viewButton);
        AddDatasetButton addButton = new AddDatasetButton(this);
        buttonHolder.add(addButton);
        RemoveDatasetButton removeButton = new RemoveDatasetButton(this);
        buttonHolder.add(removeButton);
        // The cancel button is given both this frame and the main window.
        CancelButton cancelButton = new CancelButton(this, mainWindow);
        buttonHolder.add(cancelButton);
        super.add(buttonHolder, BorderLayout.NORTH);
    }
    
    
    private void createAndShow() throws FileNotFoundException, URISyntaxException 
    {
        setTitle("Dataset Manager");
        setSize(400,300);
        // The layout is set before the list, the bar and the buttons are added at their
        // BorderLayout positions.
        super.setLayout(new BorderLayout());
        addDatasetList();
        addButtons();
    }
    
    public void updateList()
    {
        panel.updateList();
    }
    
    public Integer getFileSelection()
    {
        // A dataset must be selected first, or the list pane's lookup throws.
        return panel.getFileNumber();
    }
    
    @Override
    public void run() 
    {
        try {  
            try {
                createAndShow();        
            } catch (URISyntaxException ex) {
                Logger.getLogger(ManageDatasetPane.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (FileNotFoundException ex) {
            Logger.getLogger(ManageDatasetPane.class.getName()).log(Level.SEVERE, null, ex);
        } 
        // The window is shown even if building it failed, so it may be only partly filled.
        this.setVisible(true);
    }
}
