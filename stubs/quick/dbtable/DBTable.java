/*
 * Stand-in for QuickTable's DBTable, which no package registry serves.
 * Written from CSVEditor's calls only: it shows rows in an editable table,
 * shows a control panel beside it, and hands the rows back as they are now.
 */
package quick.dbtable;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class DBTable extends JPanel
{
    private final DefaultTableModel model = new DefaultTableModel();
    private final JTable table = new JTable(model);
    private final Vector<String> columnNames = new Vector<String>();
    private JPanel controlPanel;

    public DBTable()
    {
        super(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    /**
     * Shows the given rows, the first one included, as the table's data
     * @param rows a vector of rows, each a vector of cells
     */
    public void refresh(Vector rows)
    {
        int width = 0;
        for (Object row : rows)
        {
            width = Math.max(width, ((Vector) row).size());
        }
        columnNames.clear();
        for (int i = 0; i < width; i++)
        {
            columnNames.add("column " + (i + 1));
        }
        model.setDataVector(rows, new Vector<String>(columnNames));
    }

    public int getColumnCount()
    {
        return columnNames.size();
    }

    public Column getColumn(int index)
    {
        return new Column(columnNames.get(index));
    }

    /**
     * Removes the column from the table and from its data
     */
    public void removeColumn(Column column)
    {
        stopEditing();
        int index = columnNames.indexOf(column.getColumnName());
        Vector<Vector> rows = model.getDataVector();
        for (Vector row : rows)
        {
            row.remove(index);
        }
        columnNames.remove(index);
        model.setDataVector(rows, new Vector<String>(columnNames));
    }

    /**
     * Makes the control panel and shows it below the table
     */
    public void createControlPanel()
    {
        controlPanel = new JPanel();
        add(controlPanel, BorderLayout.SOUTH);
    }

    public JPanel getControlPanel()
    {
        return controlPanel;
    }

    /**
     * @return the rows as they are now, cell edits and removed columns included
     */
    public Vector<Vector<String>> getDataVector()
    {
        stopEditing();
        return (Vector) model.getDataVector();
    }

    private void stopEditing()
    {
        if (table.isEditing())
        {
            table.getCellEditor().stopCellEditing();
        }
    }
}
