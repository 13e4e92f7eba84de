package GUI.TestToolGUI.MenuBar;

import javax.swing.JMenuBar;

/**
 * <p>Title: MenuBar.java</p>
 *
 * <p>Description: Class to represent Menu Bar at the top of the GUI</p>
 */

public class MenuBar extends JMenuBar
{
	/**
	 * Default constructor
	 */
	public MenuBar()
	{
		addMenuItems();
	}//end default constructor
	
	/**
	 * Method to add menu items to this bar of buttons
	 */
	private void addMenuItems()
	{
		// Menus appear left to right in the order added, so File comes before Edit.
		FileMenu file = new FileMenu();
		add(file);
		
		EditMenu edit = new EditMenu();
		add(edit);
	}//end addMenuItems()

}//end Class MenuBar
