package FileManagement.DataSetTools.au.com.bytecode.opencsv;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Interface for converting records from a SQL ResultSet into an
 * array of Strings. Can be implemented to allow custom
 * handling of special types like CLOB and BLOB.
 */
public interface ResultSetHelper {

    /**
     * Returns header colums for the result set.
     * 
     * @throws SQLException
     */
    public String[] getColumnNames(ResultSet rs) throws SQLException;

    /**
     * Extracts the column values for one result set.
     * 
     * @throws SQLException
     * @throws IOException
     */
    public String[] getColumnValues(ResultSet rs) throws SQLException, IOException;

}
