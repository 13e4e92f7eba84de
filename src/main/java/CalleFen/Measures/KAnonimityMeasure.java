package CalleFen.Measures;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class KAnonimityMeasure {
    
    public static final String MEASURETYPE = "Relational";
    
    /**
     * Counts how many times each row in a dataset appears and returns a mapped value
     * @param dataset
     * @return
     */
    private static Map<ArrayList<String>, Integer> individualRows(ArrayList<ArrayList<String>> dataset) {
        // Rows are list keys, so two rows count together only when every cell matches in order.
        Map<ArrayList<String>, Integer> wordCount = new HashMap<ArrayList<String>, Integer>();
 
        for (ArrayList<String> row : dataset) {
            Integer count = wordCount.get(row);
            wordCount.put(row, (count == null) ? 1 : count + 1);
        }
 
        return wordCount;
    }
    
    /**
     * Trims the input array array to only include the quasi identifiers
     * @param inDataset
     * @param QIDs
     * @return
     */
    private static ArrayList<ArrayList<String>> getQIDsAsArrayList(ArrayList<ArrayList<String>> inDataset, int[] QIDs)
    {
        ArrayList<ArrayList<String>> temp = new ArrayList<ArrayList<String>>();
        for(int i=0; i<inDataset.size(); i++)
        {
            ArrayList<String> temp2 = new ArrayList<String>();
            for(int j=0; j<QIDs.length; j++)
            {
                // Every row needs a cell at each QID index or this throws
                // IndexOutOfBoundsException.
                temp2.add(inDataset.get(i).get(QIDs[j]));
            }
            temp.add(temp2);
        }
        return temp;
    }
    
    /**
     * Generates a count of unique QID elements within the dataset
     * @param inDataset
     * @param QIDs
     * @return
     */
    private static HashMap<ArrayList<String>, Integer> getQIDCount(ArrayList<ArrayList<String>> inDataset, int[] QIDs)
    {
       HashMap<ArrayList<String>, Integer> wordCount = new HashMap<ArrayList<String>, Integer>();
       ArrayList<ArrayList<String>> dataset = getQIDsAsArrayList(inDataset, QIDs);
       for (ArrayList<String> row : dataset) {
            Integer count = wordCount.get(row);
            wordCount.put(row, (count == null) ? 1 : count + 1);
       }
       return wordCount; 
    }
        
    /**
     * Returns actual K anonimity value without normalisation with the number of elements 
     * within the data set
     * @param dataset
     * @param QIDs
     * @return
     */
    public static float returnKAnonimityValue(ArrayList<ArrayList<String>> dataset, int[] QIDs) {
        
        HashMap<ArrayList<String>, Integer> tempMap = getQIDCount(dataset, QIDs);
        
        // K is the smallest group of rows sharing the same QID values; groups of 3, 2 and 1 give K
        // = 1.
        return tempMap.isEmpty() ? 0 : Collections.min(tempMap.values());

    }
    
    /**
     * Returns normalised K Anonimity value
     * @param dataset
     * @param QIDs
     * @return
     */
    public static float returnKAnonimityValueNormalized(ArrayList<ArrayList<String>> dataset, int[] QIDs)
    {
        // Counts sum to the row count, so the result is the average group size: 6 rows in 3 groups
        // give 2.0.
        float temp = 0;
        HashMap<ArrayList<String>, Integer> tempMap = getQIDCount(dataset, QIDs);
        
        for (ArrayList<String> key : tempMap.keySet()) {
            temp+=tempMap.get(key);
        }
        
        int noOfIndividualElements = tempMap.keySet().size();
        
        // With no rows the map is empty and this float division returns NaN.
        return temp/noOfIndividualElements;
    }
}
