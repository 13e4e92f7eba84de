package CalleFen.Measures;

import CalleFen.MeasurementInfoTools.FileMeasurementInformation;
import CalleFen.MeasurementInfoTools.ListOfMeasures;

import FileManagement.DataSetTools.CSVTools.CSVTools;

public class CalculateMeasures {
    
    private String fileName;
    private FileMeasurementInformation info = new FileMeasurementInformation();
    private char delimiter;
 
    /**
     * Initialises class with the given data set
     * @param inFileName
     * @param inDelimiter
     */
    public CalculateMeasures(String inFileName, char inDelimiter)
    {
        // The file is only read when a measure is calculated, so each calculation rereads it.
        fileName = inFileName;
        delimiter = inDelimiter;
    }
    
    /**
     * The ammount of time taken to anonymise the given data set, needs to be input from 
     * the anonymisation process
     * @param inTime 
     */
    public void setTimeToRun(float inTime)
    {
        // Stored under TIMETORUN; a second call replaces the earlier time.
        info.addMeasure(ListOfMeasures.TIMETORUN, inTime);
    }
    
    /**
     * Calculates K Anonimity
     * @param inQIDs
     */
    public void calculateKAnonimity(int[] inQIDs)
    {
        // An unreadable file yields an empty data set and a K value of 0.
        info.addMeasure(ListOfMeasures.KANONIMITY, KAnonimityMeasure.returnKAnonimityValue(CSVTools.getCSVAsArray(fileName, delimiter), inQIDs));
    }
    
    /**
     * Calculates K Anonimity and normalises the value based on the number of 
     * elements in the data set
     * @param inQIDs
     */
    public void calculateKAnonimityNormailized(int[] inQIDs)
    {
        // An empty data set gives 0/0 here, which stores NaN.
        info.addMeasure(ListOfMeasures.KANONIMITYNORMAILIZED, KAnonimityMeasure.returnKAnonimityValueNormalized(CSVTools.getCSVAsArray(fileName, delimiter), inQIDs));
    }
    
    /**
     * Returns a file information
     * @return
     */
    public FileMeasurementInformation getFileInfo()
    {
        return info;
    }
}
