package GUI.TestToolGUI.MenuBar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * 
 * <p>Title: EditMenu</p>
 *
 * <p>Description: Class to create Edit Menu for Main Window of Testool GUI</p>
 */

public class EditMenu extends JMenu implements ActionListener
{

	/**
	 * Constructor for Edit menu of Application
	 */
	public EditMenu()
	{
		super.setText("Edit");
		addEditMenuItems();
	}
	
	/**
	 * Method to add edit menu items to this menu
	 */
	private void addEditMenuItems()
	{
		JMenuItem cutAction = new JMenuItem("Cut");
		JMenuItem copyAction = new JMenuItem("Copy");
		JMenuItem pasteAction = new JMenuItem("Paste");
		
		add(cutAction);
		add(copyAction);
		add(pasteAction);
		
		addSeparator();
		
		// One listener serves all three items; actionPerformed tells them apart by item text.
		cutAction.addActionListener(this);
		copyAction.addActionListener(this);
		pasteAction.addActionListener(this);
	}

	/**
	 * Method to listen to button events
	 * 
	 * @param e Button action event
	 */
	public void actionPerformed(ActionEvent e) 
	{
		// The cast assumes every event source is a JMenuItem, which holds for the three items that
		// register this listener in addEditMenuItems.
		JMenuItem source = (JMenuItem)e.getSource();
		System.out.println("You clicked on the " + source.getText() + " action");		
	}//end actionPerformed()
	
}//end class EditMenu
