/*
 * Starts the GUI by creating the main window and scheduling it on the Swing event thread.
 */
package MainClass;

import GUI.TestToolGUI.MainWindow;

import javax.swing.SwingUtilities;

/**
 * <p>Title: MainClass_2</p>
 */

public class MainClass_2 
{
	public static void main(String[] args)
	{
		MainWindow testToolGUI = new MainWindow();
		// invokeLater calls the window's run() later on the event thread, so main returns at once.
		SwingUtilities.invokeLater(testToolGUI);
		
	}
}//end MainClass_2
