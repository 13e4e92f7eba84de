/*
 * Hands out increasing numbers for dataset files, analysis files and algorithms, keeping them in
 * FileCounter.txt under the app data folder. Each getNext call reads the whole file, takes one
 * slot's value, writes that value plus one back and returns the old value, while the getCurrent
 * calls only read. If the file is absent, read first writes three zeros, so each series starts at
 * 0.
 */
package FileManagement.FileTools;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.simple.JSONValue;

// Counters are stored as a JSON array: [file, analysis file, algorithm]
public class FileCounter {
    
    /**
     * Resolved once when the class loads, so a later change to the configured app data folder is
     * not seen by this class.
     */
    private static final String fileName = FileLocations.getAppDataFileLocation() + "FileCounter.txt";
    
    protected static Integer getNextFileNumber() throws IOException{
        
        ArrayList<Integer> tempArray = FileCounter.read();
        // For example, a stored [5,2,0] returns 5 and leaves [6,2,0].
        Integer temp = tempArray.get(0);
        tempArray.set(0, temp+1);
        saveFile(tempArray);
        
        return temp;
    }
    
    protected static Integer getNextAnalysisFileNumber() throws IOException{
        
        ArrayList<Integer> tempArray = FileCounter.read();
        Integer temp = tempArray.get(1);
        tempArray.set(1, temp+1);
        saveFile(tempArray);
        
        return temp;
    }
    
    protected static Integer getNextAlgorithmNumber() throws IOException{
        
        ArrayList<Integer> tempArray = FileCounter.read();
        Integer temp = tempArray.get(2);
        tempArray.set(2, temp+1);
        saveFile(tempArray);
        
        return temp;
    }
    
    private static void saveFile(ArrayList<Integer> inArray) throws IOException{
        String serialized = JSONValue.toJSONString(inArray);
        FileUtils.writeStringToFile(new File(fileName), serialized);
    }
    
    private static ArrayList<Integer> read() throws IOException{
        if(!new File(fileName).isFile()){
            setFileCounter();
        }
        ObjectMapper mapper = new ObjectMapper();
        return mapper.readValue(new File(fileName), new TypeReference<ArrayList<Integer>>() {});
    }
    
    /**
     * Resets all three series to zero, overwriting any existing counts.
     */
    protected static void setFileCounter() throws IOException{
        
        ArrayList<Integer> tempArray = new ArrayList<>();
        tempArray.add(0);
        tempArray.add(0);
        tempArray.add(0);
        saveFile(tempArray);
    }
    
    public static Integer getCurrentAlgorithmNumber() throws IOException{
        
        ArrayList<Integer> tempArray = FileCounter.read();
        return tempArray.get(2);
    }
    
    /**
     * Gives the number the next getNextFileNumber call will hand out, not the last one given.
     */
    public static Integer getCurrentFileNumber() throws IOException{
            
        ArrayList<Integer> tempArray = FileCounter.read();
        return tempArray.get(0);
    }
}
