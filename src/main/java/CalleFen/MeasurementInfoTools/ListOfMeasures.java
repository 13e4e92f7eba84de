/*
 * Holds the measure names as string constants, which CalculateMeasures uses as keys in
 * FileMeasurementInformation. Each getter builds a new list grouping the names as general,
 * relational or transactional, so callers may change the list freely.
 */
package CalleFen.MeasurementInfoTools;

import java.util.ArrayList;

public class ListOfMeasures {
    
    public static final String KANONIMITY = "K Anonimity";
    public static final String KANONIMITYNORMAILIZED = "K Anonymity Normalised";
    
    public static final String TIMETORUN = "Time To Run";
    
    
    
    public static ArrayList<String> getGeneralMeasures()
    {
        ArrayList<String> temp = new ArrayList<String>();
        temp.add(TIMETORUN);
        return temp;
    }
    
    public static ArrayList<String> getRelationalMeasures()
    {
        ArrayList<String> temp = new ArrayList<String>();
        temp.add(KANONIMITY);
        temp.add(KANONIMITYNORMAILIZED);
        return temp;
    }
    
    public static ArrayList<String> getTransactionalMeasures()
    {
        // Transactional measures have no entries yet, so this list is always empty.
        ArrayList<String> temp = new ArrayList<String>();
        return temp;
    }
    
    
    
    
}
