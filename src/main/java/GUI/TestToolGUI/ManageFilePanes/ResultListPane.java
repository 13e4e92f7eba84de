/*
 * Scrollable, single-selection list of result files. At construction and on each updateList call,
 * it fetches the list from ResultFileManager and turns each entry into a display line. That line
 * holds the entry's number, its name and the name of the dataset it came from, looked up through
 * DatasetFileManager. Selecting a row writes that file's number, name and description to the
 * InformationBar as HTML. Rows in contentList and entries in fileList share indexes, so a row
 * position maps straight to a ResultFileType.
 */
package GUI.TestToolGUI.ManageFilePanes;

import FileManagement.FileTools.DatasetFileManager;
import FileManagement.FileTools.ResultFileManager;
import FileManagement.FileTools.ResultFileType;

import GUI.TestToolGUI.InformationBar.InformationBar;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ResultListPane extends JScrollPane
	implements ListSelectionListener{

	private JList contentList;
	private String value;
	/**
	 * Entry i here is shown at row i of contentList; valueChanged and getFileNumber depend on that
	 * match.
	 */
	private ArrayList<ResultFileType> fileList;
	protected InformationBar infoBar;

	public ResultListPane(InformationBar inInfoBar) {

		this.setBackground(Color.RED);

		fileList = ResultFileManager.getResultFileList();

		infoBar = inInfoBar;

		contentList = new JList(getList(fileList).toArray());
		contentList.addListSelectionListener(this);
		contentList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		this.getViewport().add(contentList, null);

		validate();

	}

	//this makes the filelist to include filename and number
	private ArrayList<String> getList(ArrayList<ResultFileType> inFileList) {
		ArrayList<String> temp = new ArrayList<String>();

		for(int i = 0; i < inFileList.size(); i ++)
		{
			// The "Dataset ID" label actually shows the result file's own number. For example,
			// file 3 named a.csv from dataset 1 reads "Dataset ID: 3   File Name: a.csv
			// OriginalFile: " followed by dataset 1's name.
			String tempFileName = "Dataset ID: " + inFileList.get(i).getFileNum().toString()
					+ "   File Name: " + inFileList.get(i).getFileName() + " OriginalFile: "
					+ DatasetFileManager.getDatasetFileName(inFileList.get(i).getOriginalDatasetNumber());

			temp.add(tempFileName);
		}

		return temp;
	}

	public void valueChanged(ListSelectionEvent e) {
		//Ignore extra messages.
		if(e.getSource() == contentList && e.getValueIsAdjusting() == false)
		{
			//return the data in text format
			value = (String)contentList.getSelectedValue();

			// The value is null when no row is selected, for example after setListData replaces
			// the rows. In that case the info bar is left unchanged.
			if(value != null)
			{
				//update the infobar
				int temp = contentList.getSelectedIndex();

				StringBuilder string = new StringBuilder();
				string.append("<html>");
				string.append("File Number: ");
				string.append(fileList.get(temp).getFileNum().toString());
				string.append("<br>");
				string.append(" File Name: ");
				string.append(fileList.get(temp).getFileName().toString());
				string.append("<br>");
				string.append(" Description: ");
				string.append(fileList.get(temp).getDescription().toString());
				string.append("</html>");

				// addInfo is called on the InformationBar class, not through the infoBar field.
				InformationBar.addInfo(string.toString());
			}
		}//end if
	}//end list selection method

	/**************************************************
	 * Allows other classes to update the list.
	 **************************************************/
	public void updateList()
	{
		fileList = ResultFileManager.getResultFileList();
		// fileList is reassigned before the rows are replaced, so the shared indexes stay aligned.
		contentList.setListData(getList(fileList).toArray());
		this.revalidate();
		this.repaint();
	}//end updateList

	/**************************************************
	 * Get the file number of the selected item
	 **************************************************/
	public Integer getFileNumber()
	{
		// With no row selected, getSelectedIndex returns -1 and get throws
		// IndexOutOfBoundsException, so a row must be selected first.
		return fileList.get(contentList.getSelectedIndex()).getFileNum();
	}
}
