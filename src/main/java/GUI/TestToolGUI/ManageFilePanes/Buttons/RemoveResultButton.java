/*
 * On a click, this button takes the selection index reported by the ManageResultPane and passes it
 * to ResultFileManager.removeFileFromList. It then asks the pane to refresh its list.
 */
package GUI.TestToolGUI.ManageFilePanes.Buttons;

import FileManagement.FileTools.ResultFileManager;

import GUI.TestToolGUI.ManageFilePanes.ManageResultPane;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

public class RemoveResultButton extends JButton
		implements ActionListener{

	private String buttonName;
	ManageResultPane parentPane;

	public RemoveResultButton(ManageResultPane inParentPane)
	{
		buttonName = "<html><center>Remove<br>Result</html>";
		parentPane = inParentPane;
		addActionListener(this);
		this.setPreferredSize(new Dimension(20, 40));
		this.setVerticalTextPosition(SwingConstants.BOTTOM);
		this.setHorizontalTextPosition(SwingConstants.CENTER);
		this.setText(buttonName);
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		ResultFileManager.removeFileFromList(parentPane.getFileSelection());

		// The refresh has to come after the removal so the displayed list reflects the manager's
		// new contents. Without it, the removed entry would stay on screen.
		parentPane.updateList();
	}
}
