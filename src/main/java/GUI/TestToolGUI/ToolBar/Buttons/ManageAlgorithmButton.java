package GUI.TestToolGUI.ToolBar.Buttons;

import GUI.TestToolGUI.ManageFilePanes.ManageAlgorithmPane;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingConstants;

/**
 * <p>Title: ManageAlgorithmButton</p>
 *
 * <p>Description: Button that brings user to Manage Algorithm Pane</p>
 */

public class ManageAlgorithmButton extends JButton implements ActionListener
{

	/**
	 * Name of this button
	 */
	private String buttonName = "<html><center>Algorithm<br>Manager</html>";

	/**
	 * Main Parent Frame of GUI
	 */
	private JFrame parentPane;
	
	/**
	 * Constructor for this button
	 * @param inParentPane Parent Frame for GUI
	 */
	public ManageAlgorithmButton(JFrame inParentPane)
	{
		this.parentPane = inParentPane;
		addActionListener(this);
		// All four tool buttons use the same 100x40 preferred size.
		setPreferredSize(new Dimension(100,40));
		setBorder(BorderFactory.createRaisedBevelBorder());
		setVerticalTextPosition(SwingConstants.BOTTOM);
		setHorizontalTextPosition(SwingConstants.CENTER);
		setText(buttonName);
	}//end constructor

	/**
	 * Methods to initialize action when button clicked
	 *
	 * @param e Action event of this button click
	 */
	public void actionPerformed(ActionEvent e)
	{
		ManageAlgorithmPane pane = new ManageAlgorithmPane(parentPane);
		// The pane runs on a new thread, so this method does not wait for it, and the frame may
		// hide before the pane finishes building.
		new Thread(pane).start();
		this.parentPane.setVisible(false);
	}//end actionPerformed()
	
}//end class ManageAlgorithmButton()
