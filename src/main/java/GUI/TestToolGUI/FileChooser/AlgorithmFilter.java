package GUI.TestToolGUI.FileChooser;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import org.apache.commons.io.FilenameUtils;

/**
 * Lets the file chooser show folders and runnable jar algorithms (.jar)
 */
public class AlgorithmFilter extends FileFilter
{
    @Override
    public boolean accept(File file)
    {
        // Names are lower-cased first so Copy.JAR also passes; folders always pass so the user can
        // browse into them.
        return file.isDirectory() || FilenameUtils.isExtension(file.getName().toLowerCase(), "jar");
    }

    @Override
    public String getDescription()
    {
        return "Algorithms (*.jar)";
    }
}
