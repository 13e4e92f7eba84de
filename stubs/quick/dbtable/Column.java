/*
 * Stand-in for the column type of QuickTable's DBTable (see DBTable.java).
 */
package quick.dbtable;

public class Column
{
    private final String columnName;

    Column(String inColumnName)
    {
        columnName = inColumnName;
    }

    public String getColumnName()
    {
        return columnName;
    }
}
