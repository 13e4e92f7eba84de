/*
 * On a click, this button looks up the algorithm for the ManageAlgorithmPane's current selection
 * through AlgorithmFileManager.getAlgorithm. It wraps that algorithm in a RunAlgorithmPane and
 * starts the pane on a new thread.
 */
package GUI.TestToolGUI.ManageFilePanes.Buttons;

import FileManagement.FileTools.AlgorithmFileManager;

import GUI.TestToolGUI.AlgorithmTools.RunAlgorithmPane;
import GUI.TestToolGUI.ManageFilePanes.ManageAlgorithmPane;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

public class RunAlgorithmButton extends JButton
	implements ActionListener {

	private String buttonName;
	ManageAlgorithmPane parentPane;

	public RunAlgorithmButton(ManageAlgorithmPane inParentPane)
	{
		buttonName = "<html><center>Run<br>Algorithm</html>";
		parentPane = inParentPane;
		this.addActionListener(this);
		this.setPreferredSize(new Dimension(20, 40));
		this.setVerticalTextPosition(SwingConstants.BOTTOM);
		this.setHorizontalTextPosition(SwingConstants.CENTER);
		this.setText(buttonName);

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The lookup and construction still run on the event dispatch thread; only the pane's run
		// method is moved off it.
		RunAlgorithmPane runAlgorithmPane =
				new RunAlgorithmPane(
						AlgorithmFileManager.getAlgorithm(parentPane.getFileSelection()));
		// RunAlgorithmPane is passed as a Runnable. Running it on its own thread means the click
		// handler returns at once instead of blocking the event dispatch thread.
		Thread t = new Thread(runAlgorithmPane);
		t.start();
	}
}
