package GUI.TestToolGUI.ToolBar.Buttons;

import GUI.TestToolGUI.ManageFilePanes.ManageDatasetPane;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingConstants;

/**
 * <p>Title: ManageDatasetButton</p>
 *
 * <p>Description: Button that brings user to Manage Dataset Pane</p>
 */

public class ManageDatasetButton extends JButton implements ActionListener
{
	/**
	 * Image and name of button
	 */
	private URL myurl = getClass().getResource("/Images/OpenDataset.gif");
	/**
	 * Field initializers run before the constructor body, and with no parent yet, getToolkit falls
	 * back to the default toolkit.
	 */
	private Toolkit tk = getToolkit();
	private Image img = tk.getImage(myurl);
	/**
	 * getResource yields null when the GIF is not on the classpath. The icon is built here so it
	 * is ready when setIcon runs.
	 */
	private ImageIcon CSVImage = new ImageIcon(img);
	private String CSVName = "<html><center>Manage<br>Datasets</html>";

	/**
	 * Main Parent Frame of GUI
	 */
	private JFrame parentPane;
	
	/**
	 * Constructor
	 * @param inParentPane Parent Frame for GUI
	 */
	public ManageDatasetButton(JFrame inParentPane)
	{
		parentPane = inParentPane;
		addActionListener(this);
		setPreferredSize(new Dimension(100,40));
		setBorder(BorderFactory.createRaisedBevelBorder());
		// Bottom and center place the text below the icon.
		setVerticalTextPosition(SwingConstants.BOTTOM);
		setHorizontalTextPosition(SwingConstants.CENTER);
		setText(CSVName);
		setIcon(CSVImage);
	}//end Constructor

	/**
	 * Method to listen to button events
	 * 
	 * @param e Button action event
	 */
	public void actionPerformed(ActionEvent e)
	{
		ManageDatasetPane pane = new ManageDatasetPane(parentPane);
		// run() executes on the event dispatch thread, before the parent frame is hidden.
		pane.run();
		parentPane.setVisible(false);
	}//end actionPerformed()
	
}//end class ManageDatasetButton
