/*
 * On a click, this button reads the selected file index from the ManageDatasetPane and opens a
 * CSVEditor on it in DATASET mode. It passes true as the second argument, where ViewResultButton
 * passes false.
 */
package GUI.TestToolGUI.ManageFilePanes.Buttons;

import GUI.TestToolGUI.CSVEditor.CSVEditor;
import GUI.TestToolGUI.ManageFilePanes.ManageDatasetPane;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

public class ViewDatasetButton extends JButton
		implements ActionListener {

	private String buttonName;
	ManageDatasetPane parentPane;

	public ViewDatasetButton(ManageDatasetPane inParentPane)
	{
		buttonName = "<html><center>View/Edit<br>Dataset</html>";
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
		CSVEditor editor = new CSVEditor(temp, true, CSVEditor.DATASET);
		editor.run();
	}
}
