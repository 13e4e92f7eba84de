/*
 * Starts the tool through its main method and checks the menus, toolbar buttons and picture in the
 * main window. A separate process then checks that closing that window ends the program.
 */
package GUI.TestToolGUI;

import MainClass.MainClass_2;

import TestTools.StoreTestCase;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainWindowTest extends StoreTestCase
{
    private static final String TITLE = "Privacy Protection Algorithm Test Tool";

    @Test
    public void startShowsThePictureTheToolsAndTheMenus()
    {
        MainClass_2.main(new String[0]);
        JFrame frame = (JFrame) window(TITLE);

        JMenuBar menuBar = frame.getJMenuBar();
        assertEquals("File", menuBar.getMenu(0).getText());
        assertEquals("Edit", menuBar.getMenu(1).getText());
        for (String tool : new String[]{"Manage Datasets", "Manage Results", "Algorithm Manager", "Comparison Tool"})
        {
            assertTrue(button(frame, tool).isShowing());
        }
        // A label with a non-null icon of positive width shows that the picture was loaded.
        assertTrue(find(frame, JLabel.class, label -> label.getIcon() != null).getIcon().getIconWidth() > 0);
    }

    @Test
    public void closingTheMainWindowEndsTheProgram() throws Exception
    {
        // A new JVM with the same class path runs CloseMainWindow, so a System.exit there cannot
        // end the test run.
        Process program = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), CloseMainWindow.class.getName()).inheritIO().start();

        assertTrue(program.waitFor(60, TimeUnit.SECONDS));
        // Exit code 3 would come from CloseMainWindow's fallback after ten seconds. Requiring 0
        // means closing the window ended the program first.
        assertEquals(0, program.exitValue());
    }

    /** Starts the program as a user does, then closes its main window */
    public static class CloseMainWindow
    {
        public static void main(String[] args) throws Exception
        {
            MainClass_2.main(args);
            Window frame = window(TITLE);
            // WINDOW_CLOSING is dispatched on the event thread, as happens when a user closes the
            // window.
            SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
            Thread.sleep(10000);
            System.exit(3);
        }
    }
}
