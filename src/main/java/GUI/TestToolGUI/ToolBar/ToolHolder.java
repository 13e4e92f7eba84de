package GUI.TestToolGUI.ToolBar;

import GUI.TestToolGUI.ToolBar.Buttons.DoComparisonButton;
import GUI.TestToolGUI.ToolBar.Buttons.ManageAlgorithmButton;
import GUI.TestToolGUI.ToolBar.Buttons.ManageDatasetButton;
import GUI.TestToolGUI.ToolBar.Buttons.ManageResultButton;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * <p>Title: ToolHolder</p>
 *
 * <p>Description: Pane to hold all Tool buttons</p>
 */

public class ToolHolder extends JPanel
{
	/**
	 * Buttons to show in this panel
	 */
	ManageDatasetButton manageDatasetButton;
	ManageResultButton manageResultButton;
	ManageAlgorithmButton manageAlgorithmButton;
	DoComparisonButton comparisonButton;
	
	/**
	 * Main Parent Frame of GUI
	 */
	private JFrame parentPane;
	
	/**
	 * Default Constructor
	 * @param inParentPane Parent Frame for GUI
	 */
	public ToolHolder(JFrame inParentPane)
	{
		parentPane = inParentPane;
		// 4 rows, 1 column, 1-pixel gaps; one cell per button. A fifth button would make
		// GridLayout use 2 columns, since (5 + 4 - 1) / 4 = 2.
		setLayout(new GridLayout(4,1,1,1));
		// The black background shows through the gaps as lines between buttons.
		setBackground(Color.BLACK);
		
		addButtons();
		
		// Lays out the buttons just added.
		validate();
	}//end default constructor

	/**
	 * Method to add Buttons to this Panel
	 */
	private void addButtons()
	{
		//Add components
		manageDatasetButton = new ManageDatasetButton(parentPane);
		// Adding order sets the top-to-bottom order of the buttons.
		add(manageDatasetButton);
		
		manageResultButton = new ManageResultButton(parentPane);
		add(manageResultButton);
		
		manageAlgorithmButton = new ManageAlgorithmButton(parentPane);
		add(manageAlgorithmButton);
		
		comparisonButton = new DoComparisonButton(parentPane);
		add(comparisonButton);
		
	}//end addButtons()

}//end Class ToolHolder
