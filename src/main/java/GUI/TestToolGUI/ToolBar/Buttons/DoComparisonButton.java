package GUI.TestToolGUI.ToolBar.Buttons;

import GUI.TestToolGUI.ComparisonPane.ComparisonPane;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingConstants;

/**
 * <p>Title: DoComparisonButton</p>
 *
 * <p>Description: Button that brings user to Do Comparison Pane</p>
 */

public class DoComparisonButton extends JButton implements ActionListener
{

	/**
	 * Name of this button
	 */
	private String buttonName = "<html><center>Comparison<br>Tool</html>";

	/**
	 * Main Parent Frame of GUI
	 */
	private JFrame parentPane;
	
	/**
	 * Constructor for this button
	 * @param inParentPane Parent Frame for GUI
	 */
	public DoComparisonButton(JFrame inParentPane)
	{
		parentPane = inParentPane;

		setBorder(BorderFactory.createRaisedBevelBorder());
		addActionListener(this);
		setPreferredSize(new Dimension(100,40));
		
		setVerticalTextPosition(SwingConstants.BOTTOM);
		setHorizontalTextPosition(SwingConstants.CENTER);
		// The HTML label splits the name over two centered lines.
		setText(buttonName);
	}//end constructor

	/**
	 * Method to initialize Action when button clicked
	 *
	 * @param e Action event of this button click
	 */
	public void actionPerformed(ActionEvent e)
	{
		ComparisonPane pane = new ComparisonPane(parentPane);
		
		// run() executes on the calling thread, the event dispatch thread for a click, so the pane
		// is built before the parent frame is hidden.
		pane.run();
		// The frame is hidden rather than disposed, so setVisible(true) can bring it back.
		parentPane.setVisible(false);
	}//end actionPerformed()
	
}//end class DoComparisonButton
