/*
 * Cancel button for a secondary window. A click hides and disposes the frame passed as
 * inParentPane, then makes the main window visible again. Both frames are stored at construction,
 * and actionPerformed dereferences each of them.
 */
package GUI.TestToolGUI.ManageFilePanes.Buttons;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingConstants;

public class CancelButton extends JButton
	implements ActionListener {

	private String buttonName;
	JFrame parentPane;
	JFrame mainWindow;

	public CancelButton(JFrame inParentPane,
			JFrame inMainWindow)
	{
		buttonName = "Cancel";
		addActionListener(this);
		this.setPreferredSize(new Dimension(20, 40));
		this.setVerticalTextPosition(SwingConstants.BOTTOM);
		this.setHorizontalTextPosition(SwingConstants.CENTER);
		this.setText(buttonName);
		parentPane = inParentPane;
		mainWindow = inMainWindow;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		parentPane.setVisible(false);
		// Disposing after hiding releases the frame's window resources. The main window is shown
		// last, so control returns to it.
		parentPane.dispose();
		mainWindow.setVisible(true);
	}
}
