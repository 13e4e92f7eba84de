/*
 * Gives each test a fresh set of store folders and, afterwards, disposes every window and deletes
 * the Data and input folders. The helpers drive Swing from the test thread by running work on the
 * event dispatch thread and polling until windows appear. addDataset and addResult chain them as a
 * user would: open a manager, click a button that opens a modal dialog without waiting, wait for
 * that dialog, pick the file in the chooser, press Add, then dispose both windows.
 */
package TestTools;

import FileManagement.FileTools.FileLocations;

import GUI.TestToolGUI.ManageFilePanes.ManageDatasetPane;
import GUI.TestToolGUI.ManageFilePanes.ManageResultPane;
import GUI.TestToolGUI.ManageFilePanes.NewDatasetPane;
import GUI.TestToolGUI.ManageFilePanes.NewResultPane;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;

import static org.junit.Assert.fail;

/**
 * Base of the tests: a fresh file store for each test (the tests run in
 * target/test-store, see the pom), and helpers to drive the program's windows.
 */
public abstract class StoreTestCase
{
    /**
     * A header and four rows, where each age and zip pair appears twice with different diseases.
     */
    protected static final String PEOPLE = "age,zip,disease\n30,1000,flu\n30,1000,cold\n40,2000,flu\n40,2000,cold\n";

    @Before
    public void createStore()
    {
        // mkdirs also creates missing parent folders and does nothing for a folder that already
        // exists, so the order of these locations does not matter.
        for (String folder : new String[]{FileLocations.getDatasetFileLocation(), FileLocations.getResultFileLocation(),
                FileLocations.getAppDataFileLocation(), FileLocations.getAlgorithmFileLocation(), FileLocations.getAnalysisFileLocation()})
        {
            new File(folder).mkdirs();
        }
    }

    @After
    public void removeStoreAndWindows() throws IOException
    {
        // Disposing every window, hidden ones included, keeps the window lookups of the next test
        // from matching a window left open by this one.
        onEdt(() -> {
            for (Window window : Window.getWindows())
            {
                window.dispose();
            }
        });
        FileUtils.deleteDirectory(new File("Data"));
        FileUtils.deleteDirectory(new File("input"));
    }

    /** Writes a file outside the store, as a user's file to import */
    protected static File sample(String name, String content) throws IOException
    {
        // Files go under input, which the teardown deletes; writeStringToFile creates that folder
        // when it is missing.
        File file = new File("input", name);
        FileUtils.writeStringToFile(file, content, "UTF-8");
        return file;
    }

    /** Makes a runnable jar whose Main-Class is the given class of the test sources */
    protected static File runnableJar(String name, Class<?> mainClass) throws IOException
    {
        Manifest manifest = new Manifest();
        // Without a Manifest-Version, java.util.jar does not write the main attributes, and the
        // jar would have no Main-Class.
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, mainClass.getName());
        File jar = new File("input", name);
        jar.getParentFile().mkdirs();
        // For TestTools.CopyAlgorithm this gives TestTools/CopyAlgorithm.class; the leading slash
        // makes the resource lookup absolute. Only this one class file goes into the jar, so the
        // main class may use nothing else from the test sources.
        String entry = mainClass.getName().replace('.', '/') + ".class";
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest);
             InputStream in = mainClass.getResourceAsStream("/" + entry))
        {
            out.putNextEntry(new JarEntry(entry));
            in.transferTo(out);
        }
        return jar;
    }

    /**
     * Lets the lambdas passed to onEdt throw checked exceptions.
     */
    public interface EdtAction
    {
        void run() throws Exception;
    }

    public static void onEdt(EdtAction action)
    {
        try
        {
            // invokeAndWait blocks until the action has run. Any exception comes back wrapped in a
            // RuntimeException, so a failing action fails the test. Call this from the test
            // thread, never from the event dispatch thread.
            SwingUtilities.invokeAndWait(() -> {
                try
                {
                    action.run();
                } catch (Exception ex)
                {
                    throw new RuntimeException(ex);
                }
            });
        } catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }

    public static void waitFor(String what, BooleanSupplier condition)
    {
        // The deadline is 20 seconds, and the condition is checked every 50 ms. It is evaluated on
        // the event dispatch thread, so it reads Swing state that is not changing under it.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end)
        {
            // A one-element array, because the lambda cannot assign to a local variable.
            boolean[] met = new boolean[1];
            onEdt(() -> met[0] = condition.getAsBoolean());
            if (met[0])
            {
                return;
            }
            try
            {
                Thread.sleep(50);
            } catch (InterruptedException ex)
            {
                // Restoring the interrupt flag makes each later sleep return at once, so the loop
                // keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // fail throws an AssertionError, so a missing window stops the test here.
        fail("timed out waiting for " + what);
    }

    /** The showing window of that type, waiting for it to open */
    public static <T extends Window> T window(Class<T> type)
    {
        return type.cast(showing(type::isInstance));
    }

    /** The showing window with that title, waiting for it to open */
    public static Window window(String title)
    {
        // Only frames and dialogs have a title here; any other window maps to null and never
        // matches.
        return showing(w -> title.equals(w instanceof Frame ? ((Frame) w).getTitle() : w instanceof Dialog ? ((Dialog) w).getTitle() : null));
    }

    private static Window showing(Predicate<Window> test)
    {
        Window[] found = new Window[1];
        waitFor("a window", () -> {
            for (Window window : Window.getWindows())
            {
                // The first showing match in Window.getWindows order wins.
                if (window.isShowing() && test.test(window))
                {
                    found[0] = window;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Every component of that type under root, in the order they were added */
    public static <T extends Component> List<T> findAll(Container root, Class<T> type)
    {
        // A depth-first search where a parent comes before its children; a matching container is
        // also searched inside.
        List<T> found = new ArrayList<>();
        for (Component child : root.getComponents())
        {
            if (type.isInstance(child))
            {
                found.add(type.cast(child));
            }
            if (child instanceof Container)
            {
                found.addAll(findAll((Container) child, type));
            }
        }
        return found;
    }

    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test)
    {
        for (T component : findAll(root, type))
        {
            if (test.test(component))
            {
                return component;
            }
        }
        // fail always throws; the return is there only for the compiler.
        fail("no " + type.getSimpleName() + " found");
        return null;
    }

    /** The button whose text, without its html, is the given text */
    public static JButton button(Container root, String text)
    {
        return find(root, JButton.class, b -> text.equals(plain(b)));
    }

    public static String plain(AbstractButton button)
    {
        // Tags become spaces and runs of whitespace collapse, so "<html>Add<br>Dataset</html>"
        // gives "Add Dataset".
        return button.getText() == null ? "" : button.getText().replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
    }

    public static void click(Container root, String text)
    {
        // doClick runs the listeners at once on the event dispatch thread, so this returns only
        // after they finish. A listener that opens a modal dialog would block here, which is why
        // clickLater exists.
        onEdt(() -> button(root, text).doClick());
    }

    /** Clicks without waiting, for a button that opens a modal dialog */
    public static void clickLater(Container root, String text)
    {
        JButton button = button(root, text);
        // invokeLater returns at once, so the test thread can go on and wait for the dialog.
        SwingUtilities.invokeLater(button::doClick);
    }

    /** Picks the file in the file chooser that is open, as a user does */
    public static void chooseFile(File file)
    {
        // Waits for whichever showing window holds a file chooser, then uses its first one.
        Window dialog = showing(w -> !findAll(w, JFileChooser.class).isEmpty());
        JFileChooser chooser = findAll(dialog, JFileChooser.class).get(0);
        onEdt(() -> {
            chooser.setSelectedFile(file.getAbsoluteFile());
            // Approving closes the chooser the same way the Open button does.
            chooser.approveSelection();
        });
    }

    /** Adds a dataset as a user does, through the Dataset Manager's Add Dataset */
    protected static void addDataset(String name, String content) throws IOException
    {
        File file = sample(name, content);
        ManageDatasetPane manager = new ManageDatasetPane(new JFrame());
        onEdt(manager::run);
        clickLater(manager, "Add Dataset");
        NewDatasetPane add = window(NewDatasetPane.class);
        clickLater(add, "Browse");
        chooseFile(file);
        // The Add listener has finished before the windows are disposed, so the import is complete
        // when this method returns.
        click(add, "Add");
        onEdt(() -> {
            add.dispose();
            manager.dispose();
        });
    }

    /** Adds a result as a user does, through the Result Manager's Add Result */
    protected static void addResult(String name, String content, int originalIndex, String timeToRun) throws IOException
    {
        File file = sample(name, content);
        ManageResultPane manager = new ManageResultPane(new JFrame());
        onEdt(manager::run);
        clickLater(manager, "Add Result");
        NewResultPane add = window(NewResultPane.class);
        clickLater(add, "Browse");
        chooseFile(file);
        onEdt(() -> {
            // Index 1 is the second combo box and the second text field in the pane's layout
            // order. Setting them and pressing Add in one event-thread task means Add sees the new
            // values.
            findAll(add, JComboBox.class).get(1).setSelectedIndex(originalIndex);
            findAll(add, JTextField.class).get(1).setText(timeToRun);
            button(add, "Add").doClick();
            add.dispose();
            manager.dispose();
        });
    }
}
