package FileManagement.FileTools;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/*
 * AnalysisFileType
 *  This is the basic organizing collection for the elements that allow us 
 * to read, write, and manage files in the system.
 */
public class AnalysisFileType {
    
    private Integer fileNumber;
    private String fileName;
    private Integer originalFileNumber;

    
     /**
     * Constructor that takes the next free analysis file number.
     * @param inFileName
     * @param inOriginalFileNumber 
     */
    public AnalysisFileType(String inFileName, Integer inOriginalFileNumber)
    {
        // Draws the next number from FileCounter. On IOException the number is -1.
        fileNumber = setFileNumber();
        fileName = inFileName;
        originalFileNumber = inOriginalFileNumber;
    }

    /**
     * Constructor for a preset fileNumber.
     * @param inFileNumber
     * @param inFileName 
     * @param inOriginalFileNumber 
     */
    protected AnalysisFileType(Integer inFileNumber, String inFileName, Integer inOriginalFileNumber)
    {
        // Keeps the stored number; used when reading the list back.
        fileNumber = inFileNumber;
        fileName = inFileName;
        originalFileNumber = inOriginalFileNumber;
    }
    
    /**
     * private Integer setFileNumber()
     * Uses a counter to return the next file number to be set as the fileNumber.
     * @return 
     */
    private Integer setFileNumber()
    {
        // -1 remains when no number could be drawn. The entry is still built with it.
        Integer temp = -1;
        try {
            temp = FileCounter.getNextAnalysisFileNumber();
        } catch (IOException ex) {
            Logger.getLogger(AnalysisFileType.class.getName()).log(Level.SEVERE, null, ex);
        }
        return temp;
    }

    /**
     * public Integer getFileNum()
     * public available function returns the fileNumber
     * @return 
     */
    public Integer getFileNum() {
        return fileNumber;
    }
    
    /**
     * public String getFileName()  
     * public available function returns the fileName
     * @return 
     */
    public String getFileName() {
        return fileName;
    }
    
    public Integer getDatasetFileNum() {
        return originalFileNumber;
    }
    
     /**
     * public String getFilePath()
     * creates the string to the file location for the file 
     * @return 
     */
    public String getFilePath() {
        // No separator is added between the analysis location and the file name.
        return FileLocations.getAnalysisFileLocation() + getFileName();
    }
}
