/*
 * Swing button that, when clicked, builds a NewResultPane around the ManageResultPane it was given
 * and calls run on it. It listens to its own clicks, so constructing it is all the setup it needs.
 */
package GUI.TestToolGUI.ManageFilePanes.Buttons;

import GUI.TestToolGUI.ManageFilePanes.ManageResultPane;
import GUI.TestToolGUI.ManageFilePanes.NewResultPane;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

public class AddResultButton extends JButton
		implements ActionListener{

	private String buttonName;
	ManageResultPane parentPane;

	public AddResultButton(ManageResultPane inParentPane)
	{
		buttonName = "<html><center>Add<br>Result</html>";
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
		NewResultPane pane = new NewResultPane(parentPane);
		pane.run();
	}
}
