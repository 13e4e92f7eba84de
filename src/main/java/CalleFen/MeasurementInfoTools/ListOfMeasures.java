package CalleFen.MeasurementInfoTools;

import java.util.ArrayList;

public class ListOfMeasures {
    
    public static final String KANONIMITY = "K Anonimity";
    public static final String KANONIMITYNORMAILIZED = "K Anonymity Normalised";
    
    public static final String TIMETORUN = "Time To Run";
    
    
    
    public static ArrayList<String> getGeneralMeasures()
    {
        ArrayList<String> temp = new ArrayList<String>();
        String measure1 = TIMETORUN;
        temp.add(measure1);
        return temp;
    }
    
    public static ArrayList<String> getRelationalMeasures()
    {
        ArrayList<String> temp = new ArrayList<String>();
        String measure1 = KANONIMITY;
        temp.add(measure1);
        String measure2 = KANONIMITYNORMAILIZED;
        temp.add(measure2);
        return temp;
    }
    
    public static ArrayList<String> getTransactionalMeasures()
    {
        ArrayList<String> temp = new ArrayList<String>();
        return temp;
    }
    
    
    
    
}
