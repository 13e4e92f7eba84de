/*
 * Sets up the chooser for one of three kinds of selection: directories only, or files only with
 * either a dataset filter or an algorithm filter added. Each switch handles only one constant, so
 * a call applies at most one setup. The accept-all filter is always turned off, even for an
 * unknown value.
 */
package GUI.TestToolGUI.FileChooser;

import javax.swing.JFileChooser;

public class GUIFileChooser extends JFileChooser 
{
    //Selection Filter Types
    public static final int DIRECTORIESFILTER= 0;
    public static final int DATASETFILTER = 1;
    public static final int ALGORITHMFILTER = 2;
    
    public void setSelectionFilter(int fileSelectionMode)
    {
        switch (fileSelectionMode) 
        {
            case DIRECTORIESFILTER:
                setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        }
        switch (fileSelectionMode) 
        {
            case DATASETFILTER:
                addChoosableFileFilter(new DatasetFilter());
                setFileSelectionMode(JFileChooser.FILES_ONLY);
        }
        
        switch(fileSelectionMode)
        {
            case ALGORITHMFILTER:
                addChoosableFileFilter(new AlgorithmFilter());
                setFileSelectionMode(JFileChooser.FILES_ONLY);
        }
        
        setAcceptAllFileFilterUsed(false);
    }
    
    public JFileChooser getFileChooserInstance()
    {
        return this;
    }
}
