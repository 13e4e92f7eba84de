/*
 * Main application frame. Constructing it only registers the close handler. run builds the layout
 * and then shows the frame, which lets the window be handed to a thread or an event queue as a
 * Runnable. Images are loaded from the classpath when fields initialise. The image sits in the
 * center of a BorderLayout, the tool holder sits on the east side, and the menu bar goes on top.
 */
package GUI.TestToolGUI;

import GUI.TestToolGUI.MenuBar.MenuBar;
import GUI.TestToolGUI.ToolBar.ToolHolder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class MainWindow extends JFrame implements Runnable
{

    private JLabel mainLabel;
    private URL myurl = getClass().getResource("/Images/MainIcon.png");
    private URL myurlSmall = getClass().getResource("/Images/MainIconSmall.png");
    private Toolkit tk = getToolkit();
    private Image img = tk.getImage(myurl);
    private Image imgSmall = tk.getImage(myurlSmall);
    private ImageIcon image = new ImageIcon(img);

    public MainWindow()
    {
        // Closing the window ends the whole JVM with exit status 0.
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                System.exit(0);
            }
        });
    }

    private void addMenuBar()
    {
        MenuBar menuBar = new MenuBar();
        setJMenuBar(menuBar);
    }

    private void addToolBar()
    {
        // The tool holder is given this frame.
        ToolHolder toolHolder = new ToolHolder(this);
        this.add(toolHolder, BorderLayout.EAST);
    }

    private void createAndShowGUI()
    {
        setSize(420, 350);
        setTitle("Privacy Protection Algorithm Test Tool");
        setLayout(new BorderLayout());
        mainLabel = new JLabel(image);
        mainLabel.setBorder(BorderFactory.createLineBorder(Color.black));
        setIconImage(imgSmall);
        this.add(mainLabel, BorderLayout.CENTER);

        addMenuBar();
        addToolBar();
    }

    @Override
    public void run()
    {
        // The layout is built before setVisible, so the frame first appears with all its parts in
        // place.
        createAndShowGUI();
        setVisible(true);
    }
}
