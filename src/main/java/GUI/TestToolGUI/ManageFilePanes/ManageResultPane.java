/*
 * A window for managing result files, with the result list in the centre, an information bar below
 * it and view, add, remove and cancel buttons above. Closing it shows the main window again. run
 * builds the contents and makes the window visible. The buttons are given this frame, and
 * updateList and getFileSelection pass through to the list pane.
 */
package GUI.TestToolGUI.ManageFilePanes;

import GUI.TestToolGUI.InformationBar.InformationBar;
import GUI.TestToolGUI.ManageFilePanes.Buttons.AddResultButton;
import GUI.TestToolGUI.ManageFilePanes.Buttons.CancelButton;
import GUI.TestToolGUI.ManageFilePanes.Buttons.RemoveResultButton;
import GUI.TestToolGUI.ManageFilePanes.Buttons.ViewResultButton;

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

public class ManageResultPane extends JFrame implements Runnable
{
    private ResultListPane panel;
    protected InformationBar infoPanel;
    private JFrame mainWindow;
    
    public ManageResultPane(JFrame inMainWindow)
    {
        super();
        mainWindow = inMainWindow;
        // Closing this window makes the main window visible again.
        this.addWindowListener(new WindowAdapter() 
        {

            @Override
            public void windowClosing(WindowEvent e) 
            {
                ManageResultPane.this.mainWindow.setVisible(true);
            }
        }); 
    }

    private void addResultList() throws FileNotFoundException, URISyntaxException 
    {
        // This is called after setSize, so getWidth gives 400 and the bar is 400 by 50.
        infoPanel = new InformationBar(this.getWidth(), 50);
        panel = new ResultListPane(infoPanel);
        super.add(panel, BorderLayout.CENTER);
        super.add(infoPanel, BorderLayout.SOUTH);
    }
    
    private void addButtons()
    {
        JPanel buttonHolder = new JPanel();
        // One row of four cells holds the four buttons.
        buttonHolder.setLayout(new GridLayout(1, 4));
        ViewResultButton viewButton = new ViewResultButton(this);
        buttonHolder.add(viewButton);
        AddResultButton addButton = new AddResultButton(this);
        buttonHolder.add(addButton);
        RemoveResultButton removeButton = new RemoveResultButton(this);
        buttonHolder.add(removeButton);
        CancelButton cancelButton = new CancelButton(this, mainWindow);
        buttonHolder.add(cancelButton);
        super.add(buttonHolder, BorderLayout.NORTH);
    }
    
    
    private void createAndShow() throws FileNotFoundException, URISyntaxException 
    {
        setTitle("Result Manager");
        setSize(400,300);
        // The layout is set before the parts are added at their BorderLayout positions.
        super.setLayout(new BorderLayout());
        addResultList();
        addButtons();
    }
    
    public void updateList()
    {
        panel.updateList();
    }
    
    public Integer getFileSelection()
    {
        return panel.getFileNumber();
    }

    @Override
    public void run() 
    {
        try {  
            // setVisible is inside the try block, so the window is shown only when createAndShow
            // finishes. Any exception from building the window is logged instead.
            createAndShow();
            this.setVisible(true);
        } catch (Exception ex) {
            Logger.getLogger(ManageResultPane.class.getName()).log(Level.SEVERE, null, ex);
        } 
    }
}
