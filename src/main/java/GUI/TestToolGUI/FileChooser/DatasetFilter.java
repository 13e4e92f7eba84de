package GUI.TestToolGUI.FileChooser;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import org.apache.commons.io.FilenameUtils;

/**
 * Lets the file chooser show folders and delimited text datasets (.csv, .txt)
 */
public class DatasetFilter extends FileFilter
{
    @Override
    public boolean accept(File file)
    {
        // Names are lower-cased first so PEOPLE.TXT also passes; folders always pass so the user
        // can browse into them.
        return file.isDirectory() || FilenameUtils.isExtension(file.getName().toLowerCase(), new String[]{"csv", "txt"});
    }

    @Override
    public String getDescription()
    {
        return "Datasets (*.csv, *.txt)";
    }
}
