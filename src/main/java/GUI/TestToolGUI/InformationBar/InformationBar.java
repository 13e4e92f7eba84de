/*
 * A panel with one label for status text. The label is static, so addInfo and clearLabel act on
 * the label of the bar that was constructed last.
 */
package GUI.TestToolGUI.InformationBar;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class InformationBar extends JPanel
{
    private static JLabel label;
    
    public InformationBar(int x, int y)
    {
        super.setSize(x, y);
        label = new JLabel();
        label.setText("Welcome");
        super.add(label);
    }
    
    public static void addInfo(String string)
    {
        label.setText(string);
    }
    
    public static void clearLabel()
    {
        label.setText("");
    }
}
