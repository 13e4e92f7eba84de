/*
 * Swing button that, when clicked, builds a NewAlgorithmPane around the ManageAlgorithmPane it was
 * given and calls run on it. The button registers itself as its own action listener, so it needs
 * no outside wiring.
 */
package GUI.TestToolGUI.ManageFilePanes.Buttons;

import GUI.TestToolGUI.ManageFilePanes.ManageAlgorithmPane;
import GUI.TestToolGUI.ManageFilePanes.NewAlgorithmPane;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

public class AddAlgorithmButton extends JButton
		implements ActionListener {

	private String buttonName;
	ManageAlgorithmPane parentPane;

	public AddAlgorithmButton(ManageAlgorithmPane inParentPane)
	{
		// The HTML markup lets the label break across two centred lines.
		buttonName = "<html><center>Add<br>Algorithm</html>";
		parentPane = inParentPane;
		addActionListener(this);
		this.setPreferredSize(new Dimension(20, 40));
		this.setVerticalTextPosition(SwingConstants.BOTTOM);
		this.setHorizontalTextPosition(SwingConstants.CENTER);
		this.setText(buttonName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		NewAlgorithmPane pane = new NewAlgorithmPane(parentPane);
		pane.run();
	}
}
