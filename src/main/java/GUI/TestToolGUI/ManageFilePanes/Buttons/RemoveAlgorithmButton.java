/*
 * On a click, this button takes the selection index reported by the ManageAlgorithmPane and passes
 * it to AlgorithmFileManager.removeFileFromList. It then asks the pane to refresh its list.
 */
package GUI.TestToolGUI.ManageFilePanes.Buttons;

import FileManagement.FileTools.AlgorithmFileManager;

import GUI.TestToolGUI.ManageFilePanes.ManageAlgorithmPane;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

public class RemoveAlgorithmButton extends JButton
		implements ActionListener {

	private String buttonName;
	ManageAlgorithmPane parentPane;

	public RemoveAlgorithmButton(ManageAlgorithmPane inParentPane)
	{
		buttonName = "<html><center>Remove<br>Algorithm</html>";
		parentPane = inParentPane;
		this.addActionListener(this);
		this.setPreferredSize(new Dimension(20, 40));
		this.setVerticalTextPosition(SwingConstants.BOTTOM);
		this.setHorizontalTextPosition(SwingConstants.CENTER);
		this.setText(buttonName);
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		AlgorithmFileManager.removeFileFromList(parentPane.getFileSelection());

		// The refresh has to come after the removal so the displayed list reflects the manager's
		// new contents. Without it, the removed entry would stay on screen.
		parentPane.updateList();
	}
}
