/*
 * Shows the stored datasets as a single-selection list inside a scroll pane, and puts the chosen
 * dataset's number, name and description into the information bar. The display strings are built
 * in fileList order, so the selected index of the list is also the index of its dataset, which
 * valueChanged, updateList and getFileNumber rely on.
 */
package GUI.TestToolGUI.ManageFilePanes;

import FileManagement.FileTools.DatasetFileManager;
import FileManagement.FileTools.DatasetFileType;

import GUI.TestToolGUI.InformationBar.InformationBar;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DatasetListPane extends JScrollPane implements ListSelectionListener 
{
    private JList contentList;
    private String value;
    private ArrayList<DatasetFileType> fileList;
    protected InformationBar infoBar;
    
    public DatasetListPane(InformationBar inInfoBar)
    {
        super.setBackground(Color.RED);
        fileList = DatasetFileManager.getDatasetFileList();
        infoBar = inInfoBar;
        // The list holds display strings whose positions match fileList.
        contentList =  new JList(getList(fileList).toArray()); 
        contentList.addListSelectionListener(this);
        contentList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        super.getViewport().add(contentList,null); 
        super.validate();
    }
    
    
    private ArrayList<String> getList(ArrayList<DatasetFileType> inFileList)
    {
        ArrayList<String> temp = new ArrayList<>();
        for(int i = 0; i < inFileList.size(); i++)
        {
            String tempFileName = "Dataset ID: " + inFileList.get(i).getFileNum().toString() 
                    + "   File Name: " 
                    + inFileList.get(i).getFileName();
            temp.add(tempFileName);
        }
        return temp;
    }


    @Override
    public void valueChanged(ListSelectionEvent e) 
    {
        // Adjusting events are skipped, so only the final selection updates the bar.
        if (e.getSource() == contentList && !e.getValueIsAdjusting()) 
        {
            value = (String) contentList.getSelectedValue();
             
            // There is no selection, and so a null value, after the list is cleared or its data is
            // replaced.
            if (value != null) 
            {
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
                // This static call writes to the label of the information bar that was constructed
                // last.
                InformationBar.addInfo(string.toString());
            }
        }
    }     
    
    public void updateList()
    {
        // fileList is reloaded before the list data is replaced, so that the two stay in step.
        fileList = DatasetFileManager.getDatasetFileList();
        contentList.setListData(getList(fileList).toArray());
        this.revalidate();
        this.repaint();
    }
    
    public Integer getFileNumber()
    {
        // A dataset must be selected first. With none, the index is -1 and get throws
        // IndexOutOfBoundsException.
        return fileList.get(contentList.getSelectedIndex()).getFileNum();
    }
}
