package FileManagement.DataSetTools.au.com.bytecode.opencsv.bean;

import au.com.bytecode.opencsv.CSVReader;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.io.IOException;

/**
 * This interface will allow you to pick the column -> field mapping that you
 * want to use, rather than being stuck with the standard one.
 */
public interface MappingStrategy<T> {

    /**
     * Captures the header of the source being read.
     * 
     * @param reader The reader for the CSV data.
     */
    void captureHeader(CSVReader reader) throws IOException;

    /**
     * Gets the corresponding property descriptor for a column.
     * 
     * @param col Column description.
     * 
     * @return the property descriptor
     */
    PropertyDescriptor findDescriptor(int col) throws IntrospectionException;

    /**
     * Creates a bean of the correct type.
     * 
     * @return Object that will be filled with information from {@link CSVReader}
     * 
     * @throws IllegalAccessException -- used for introspection.
     * @throws InstantiationException  -- used for introspection.
     */
    T createBean() throws InstantiationException, IllegalAccessException;
}
