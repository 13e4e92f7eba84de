package GUI.TestToolGUI.ToolBar.Buttons;

import GUI.TestToolGUI.ManageFilePanes.ManageResultPane;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * <p>Title: ManageResultButton</p>
 *
 * <p>Description: Button that brings user to Manage Result Pane</p>
 */

public class ManageResultButton extends JButton implements ActionListener
{

	/**
	 * Name of button
	 */
	private String buttonName = "<html><center>Manage<br>Results</html>";
	
	/**
	 * Pane for managing results
	 */
	private ManageResultPane selectResultPane;

	/**
	 * Main Parent Frame of GUI
	 */
	private JFrame parentPane;
	
	/**
	 * Constructor for this button
	 * @param inParentPane Parent Frame for GUI
	 */
	public ManageResultButton(JFrame inParentPane)
	{
		addActionListener(this);
		setPreferredSize(new Dimension(100,40));
		setBorder(BorderFactory.createRaisedBevelBorder());
		setVerticalTextPosition(SwingConstants.BOTTOM);
		setHorizontalTextPosition(SwingConstants.CENTER);
		setText(buttonName);
		// actionPerformed reads this, so it must be set before the button is clicked.
		parentPane = inParentPane;
	}//end constructor

	/**
	 * Methods to initialize action when button clicked
	 *
	 * @param e Action event of this button click
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Each click builds a new pane and replaces the previous reference.
		selectResultPane = new ManageResultPane(parentPane);
		// invokeLater queues the pane's run() behind this event, so it runs after the parent frame
		// is hidden below.
		SwingUtilities.invokeLater(selectResultPane);
		parentPane.setVisible(false);
	}//end actionPerformed()
	
}//end class ManageResultButton
