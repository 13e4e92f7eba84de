/*
 * Keeps a map from measure name to float value that can be filled in, queried, saved to a file as
 * JSON and loaded back. Writing uses json-simple and reading uses Jackson, and a load replaces the
 * whole map.
 */
package CalleFen.MeasurementInfoTools;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.apache.commons.io.FileUtils;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.simple.JSONValue;

public class FileMeasurementInformation {
     
    private HashMap<String,Float> measures = new HashMap<String, Float>();
    
    public void addMeasure(String inMeasureName, Float inValue)
    {
        measures.put(inMeasureName, inValue);
    }
    
    public Float getMeasure(String inmeasureName)
    {
        // A name that was never added gives -1f rather than null.
        if(measures.containsKey(inmeasureName)) return measures.get(inmeasureName);
        else return -1f;
    }
    
    public void setMeasure(String inMeasureName, Float inValue)
    {
        // Unknown names are ignored here, while addMeasure inserts or overwrites.
        if(measures.containsKey(inMeasureName)) measures.put(inMeasureName, inValue);
    }
    
    public HashMap<String,Float> getMeasurelist()
    {
        // Returns the live field, so changes made by the caller change this object.
        return measures;
    }
    
    public void saveFile(String inFileName) throws IOException
    {
        String serialized =  JSONValue.toJSONString(measures);
        FileUtils.writeStringToFile(new File(inFileName), serialized);
    }
    
    public void readMeasures(String inFileName) throws IOException
    {
        ObjectMapper mapper = new ObjectMapper();
        // Entries added before the load are discarded, not merged.
        measures = mapper.readValue(new File(inFileName), new TypeReference<HashMap<String, Float>>(){});
    }
    
}
