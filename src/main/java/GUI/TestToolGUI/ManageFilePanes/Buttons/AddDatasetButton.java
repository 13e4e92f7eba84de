/*
 * Swing button that, when clicked, builds a NewDatasetPane around the ManageDatasetPane it was
 * given and calls run on it. It listens to its own clicks, so constructing it is all the setup it
 * needs.
 */
package GUI.TestToolGUI.ManageFilePanes.Buttons;

import GUI.TestToolGUI.ManageFilePanes.ManageDatasetPane;
import GUI.TestToolGUI.ManageFilePanes.NewDatasetPane;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

public class AddDatasetButton extends JButton
	implements ActionListener {

	private String buttonName;
	ManageDatasetPane parentPane;

	public AddDatasetButton(ManageDatasetPane inParentPane)
	{
		buttonName = "<html><center>Add<br>Dataset</html>";
		parentPane = inParentPane;
		addActionListener(this);
		this.setPreferredSize(new Dimension(20, 40));
		this.setVerticalTextPosition(SwingConstants.BOTTOM);
		this.setHorizontalTextPosition(SwingConstants.CENTER);
		this.setText(buttonName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// Each click constructs a new pane around the same parent, and no reference to it is kept
		// here.
		NewDatasetPane pane = new NewDatasetPane(parentPane);
		pane.run();
	}
}
