package GUI.TestToolGUI.MenuBar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * 
 * <p>Title: FileMenu</p>
 *
 * <p>Description: Class to create File Menu for Main Window of Testool GUI</p>
 */

public class FileMenu extends JMenu implements ActionListener
{

	/**
	 * Constructor for file menu of Application
	 */
	public FileMenu()
	{
		super.setText("File");
		addFileMenuItems();
		addActionListener(actionListener);
	}
	
	/**
	 * Method to add file menu items to this menu
	 */
	private void addFileMenuItems()
	{
		JMenuItem newAction = new JMenuItem("New");
		JMenuItem openAction = new JMenuItem("Open");
		JMenuItem exitAction = new JMenuItem("Exit");
		
		add(newAction);
		add(openAction);
		// The separator sets Exit apart from New and Open.
		addSeparator();
		add(exitAction);
		
		// One listener serves all items; actionPerformed tells them apart by item text.
		newAction.addActionListener(this);
		openAction.addActionListener(this);
		exitAction.addActionListener(this);
	}

	/**
	 * Method to listen to button events
	 * 
	 * @param e Button action event
	 */
	public void actionPerformed(ActionEvent e) 
	{
		// The cast assumes every event source is a JMenuItem, as with the three items registered
		// in addFileMenuItems.
		JMenuItem source = (JMenuItem)e.getSource();
		System.out.println("You clicked on the " + source.getText() + " action");		
	}//end actionPerformed()
	
}//end class FileMenu
