/*
 * Lists the stored algorithm files as a single-selection list inside a scroll pane, and writes the
 * chosen algorithm's number, name and description to the information bar. The display strings are
 * built in the same order as fileList, so a selected index maps straight back to its algorithm.
 * valueChanged, updateList and getFileNumber all depend on that.
 */
package GUI.TestToolGUI.ManageFilePanes;

import FileManagement.FileTools.AlgorithmFileManager;
import FileManagement.FileTools.AlgorithmFileType;

import GUI.TestToolGUI.InformationBar.InformationBar;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AlgorithmListPane extends JScrollPane implements ListSelectionListener 
{
    private JList contentList;
    private String value;
    private ArrayList<AlgorithmFileType> fileList;
    protected InformationBar infoBar;
    
    public AlgorithmListPane(InformationBar inInfoBar)
    {
        super.setBackground(Color.RED);
        fileList = AlgorithmFileManager.getAlgorithmFileList();
        infoBar = inInfoBar;
        // The list shows strings, not the file objects, and their positions match fileList.
        contentList =  new JList(getList(fileList).toArray()); 
        contentList.addListSelectionListener(this);
        contentList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        super.getViewport().add(contentList,null); 
        super.validate();
    }
    
    
    private ArrayList<String> getList(ArrayList<AlgorithmFileType> inFileList)
    {
        ArrayList<String> temp = new ArrayList<>();
        for(int i = 0; i < inFileList.size(); i++)
        {
            String tempFileName = "Algorithm ID: " + inFileList.get(i).getAlgorithmNumber().toString() 
                    + "   Algorithm Name: " 
                    + inFileList.get(i).getAlgorithmName();
            temp.add(tempFileName);
        }
        return temp;
    }


    @Override
    public void valueChanged(ListSelectionEvent e) 
    {
        // Events are ignored while the selection is still changing, so the bar updates once for
        // each choice.
        if (e.getSource() == contentList && !e.getValueIsAdjusting()) 
        {
            value = (String) contentList.getSelectedValue();
             
            // The value is null when the selection is cleared, for example after updateList
            // replaces the list data.
            if (value != null) 
            {
                int temp = contentList.getSelectedIndex();
                StringBuilder string = new StringBuilder();
                string.append("<html>");
                string.append("Algorithm Number: ");
                string.append(fileList.get(temp).getAlgorithmNumber().toString());
                string.append("<br>");
                string.append(" Algorithm Name: ");
                string.append(fileList.get(temp).getAlgorithmName().toString());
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
        // fileList is replaced before the list data, so that indices keep matching.
        fileList = AlgorithmFileManager.getAlgorithmFileList();
        contentList.setListData(getList(fileList).toArray());
        this.revalidate();
        this.repaint();
    }
    
    public Integer getFileNumber()
    {
        // An item must be selected. With none, getSelectedIndex returns -1 and get throws
        // IndexOutOfBoundsException.
        return fileList.get(contentList.getSelectedIndex()).getAlgorithmNumber();
    }
}
