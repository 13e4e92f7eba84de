/*
 * Holds one algorithm entry: number, name, description, input file type, parameter count and
 * parameter pairs. It derives its folder and file paths from the name. Entries read from the list
 * keep their stored number through the protected constructor, while new entries take the next
 * number from FileCounter.
 */
package FileManagement.FileTools;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;

public class AlgorithmFileType {
    
    private Integer algorithmNumber;
    private String algorithmName;
    private String description;
    private String inputFileType;
    private Integer numberOfParameters;
    /**
     * Each inner list holds the parameter type at index 0 and its description at index 1, the
     * order AlgorithmFileManager reads and writes.
     */
    private ArrayList<ArrayList<String>> parameterTypeAndDescription;
    private String folderName;
    public static final String RELATIONAL = "Relational";
    public static final String TRANSACTIONAL = "Transactional";
    
    /**
     * 
     * @param inAlgorithmNumber
     * @param inAlgorithmName
     * @param inDescription
     * @param inInputFileType
     * @param inNumberOfParameters
     * @param inParameterTypeAndDescription 
     */
    protected AlgorithmFileType (Integer inAlgorithmNumber,
                                 String inAlgorithmName, 
                                 String inDescription, 
                                 String inInputFileType, 
                                 Integer inNumberOfParameters, 
                                 ArrayList<ArrayList<String>> inParameterTypeAndDescription)
    {
        // AlgorithmFileManager uses this constructor when reading the list, so the number from the
        // file is kept as is.
        algorithmNumber = inAlgorithmNumber;
        algorithmName = inAlgorithmName;
        description = inDescription;
        inputFileType = inInputFileType;
        numberOfParameters = inNumberOfParameters;
        parameterTypeAndDescription = inParameterTypeAndDescription;
        folderName = FilenameUtils.removeExtension(algorithmName) + "\\";
    }
    
    /**
     * Creates an algorithm entry with the next free algorithm number.
     * @param inAlgorithmName
     * @param inDescription
     * @param inInputFileType
     * @param inNumberOfParameters
     * @param inParameterTypeAndDescription 
     */
    public AlgorithmFileType (String inAlgorithmName, 
                                 String inDescription, 
                                 String inInputFileType, 
                                 Integer inNumberOfParameters, 
                                 ArrayList<ArrayList<String>> inParameterTypeAndDescription) throws IOException
    {
        // The number is drawn first; an IOException from the counter leaves the constructor, so no
        // entry is created.
        algorithmNumber = setFileNumber();
        algorithmName = inAlgorithmName;
        description = inDescription;
        inputFileType = inInputFileType;
        numberOfParameters = inNumberOfParameters;
        parameterTypeAndDescription = inParameterTypeAndDescription;
        folderName = FilenameUtils.removeExtension(algorithmName) + "\\";
    }
    
    private Integer setFileNumber() throws IOException
    {
        return FileCounter.getNextAlgorithmNumber();
    }
    
    public String getDescription() {
        return description;
    }

    public String getInputFileType() {
        return inputFileType;
    }
    
    public String getAlgorithmName() {
        return algorithmName;
    }

    public Integer getNumberOfParameters() {
        return numberOfParameters;
    }

    public Integer getAlgorithmNumber() {
        return algorithmNumber;
    }

    public ArrayList<ArrayList<String>> getParameterTypeAndDescription() {
        // Returns the held list itself, so changes made by the caller change this entry too.
        return parameterTypeAndDescription;
    }
    
    public String getFilePath() {
        // The file sits in a folder named after its own name without the extension. "apriori.jar"
        // gives the algorithm location followed by "apriori/apriori.jar", and a name without an
        // extension such as "apriori" gives "apriori/apriori".
        return FileLocations.getAlgorithmFileLocation() + FilenameUtils.removeExtension(algorithmName) + "/" + algorithmName;
    }

    public String getFolderLocation() {
        // The same folder as in getFilePath without the file name; removeFileFromList deletes this
        // folder with all its contents.
        return FileLocations.getAlgorithmFileLocation() + FilenameUtils.removeExtension(algorithmName);
    }

}
