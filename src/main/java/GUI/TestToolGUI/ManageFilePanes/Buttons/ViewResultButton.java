/*
 * On a click, this button reads the selected file index from the ManageResultPane and opens a
 * CSVEditor on it in RESULTFILE mode. It passes false as the second argument, where
 * ViewDatasetButton passes true.
 */
package GUI.TestToolGUI.ManageFilePanes.Buttons;

import GUI.TestToolGUI.CSVEditor.CSVEditor;
import GUI.TestToolGUI.ManageFilePanes.ManageResultPane;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

public class ViewResultButton extends JButton
		implements ActionListener{

	private String buttonName;
	ManageResultPane parentPane;

	public ViewResultButton(ManageResultPane inParentPane)
	{
		buttonName = "<html><center>View<br>Result</html>";
		parentPane = inParentPane;
		addActionListener(this);
		this.setPreferredSize(new Dimension(20, 40));
		this.setVerticalTextPosition(SwingConstants.BOTTOM);
		this.setHorizontalTextPosition(SwingConstants.CENTER);
		this.setText(buttonName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// The selection is read at click time, so the editor receives whatever row is selected
		// when the button is pressed.
		Integer temp = parentPane.getFileSelection();
		CSVEditor editor = new CSVEditor(temp, false, CSVEditor.RESULTFILE);
		editor.run();
	}
}
