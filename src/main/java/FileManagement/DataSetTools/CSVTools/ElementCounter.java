/*
 * Counts how often each distinct string appears in a list, and builds one count map per inner list
 * of a grid. The list of maps can be written to a file as JSON, read back with Jackson, or
 * printed, with each map numbered as a column. This fits the rows produced by
 * CSVTools.getColumnsAsRows.
 */
package FileManagement.DataSetTools.CSVTools;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.simple.JSONValue;

public class ElementCounter {
    /**
     * Counts all the elements in an array
     * @param wordList
     * @return
     */
    public static Map<String, Integer> countStrings(ArrayList<String> wordList) {
        Map<String, Integer> wordCount = new HashMap<String, Integer>();
 
        for (String word : wordList) {
            // Example: ["a","b","a"] gives {a=2, b=1}, since a missing key gives a null count that
            // starts at 1.
            Integer count = wordCount.get(word);
            wordCount.put(word, (count == null) ? 1 : count + 1);
        }
 
        return wordCount;
    }
    
    public static ArrayList<Map<String, Integer>> countStringsIn (ArrayList<ArrayList<String>> wordList) {
        ArrayList<Map<String, Integer>> temp = new ArrayList<Map<String, Integer>>();
        // The maps come out in the same order as the inner lists, so index i still refers to
        // column i.
        for (ArrayList<String> word : wordList) {
            Map<String, Integer> wordCount = countStrings(word);
            temp.add(wordCount);
        }
        return temp;
    }
    
    public static void save(String filename, ArrayList<Map<String, Integer>> hashtable)
    {
        // Unlike read, save logs an IOException instead of throwing it, so the caller cannot tell
        // that the write failed.
        try {    
            String serialized =  JSONValue.toJSONString(hashtable);
            FileUtils.writeStringToFile(new File(filename), serialized);
        } catch (IOException ex) {
            Logger.getLogger(ElementCounter.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    public static ArrayList<Map<String, Integer>> read(String filename) throws IOException
    {
        ObjectMapper mapper = new ObjectMapper();
        // The TypeReference is needed so that Jackson builds the generic list of string-to-integer
        // maps.
        return mapper.readValue(new File(filename), new TypeReference<ArrayList<Map<String, Integer>>>(){});
    }
    
    public static void printWordList(ArrayList<Map<String, Integer>> inWordList)
    {
        int count = 0;
        for(Map<String, Integer> list : inWordList)
        {
            // The counter is raised before printing, so columns are numbered from 1.
            count++;
            Set< Map.Entry< String,Integer> > entries = list.entrySet();
            System.out.println("Column:"+count); 
            for(Map.Entry<String,Integer> entry : entries) {
               System.out.println("WORD: "+entry.getKey()+" COUNT: "+ entry.getValue());
            }
        }    
    }    
}
