/*
 * Extends the shared file record with a description, a type label and the number of the analysis
 * file built from it, and can build that analysis for relational datasets. Records restored from
 * DatasetList.xml keep their stored numbers. New ones draw a file number from FileCounter and
 * start with -1 as their analysis number.
 */
package FileManagement.FileTools;

import FileManagement.DataSetTools.CSVTools.CSVTools;
import FileManagement.DataSetTools.CSVTools.ElementCounter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;

public class DatasetFileType extends FileTypes{
    
    private String description;
    private String fileType;
    private Integer analysisFileNumber;
    public static final String RELATIONAL = "Relational";
    public static final String TRANSACTIONAL = "Transactional";

    /**
     * Used when restoring a stored record, so no counter number is consumed.
     */
    protected DatasetFileType(Integer inFileNumber, String inFileName, char inDelimiter, String inDescription, String inFileType, Integer inAnalysisFileNumber) {
        super(inFileNumber,inFileName,inDelimiter);
        description = inDescription;
        fileType = inFileType;
        analysisFileNumber = inAnalysisFileNumber;
    }
    
    /**
     * Draws the next file number through the superclass, so each call advances the stored counter
     * even if the record is never saved.
     */
    public DatasetFileType(String inFileName, char inDelimiter, String inDescription, String inFileType) throws IOException{
        super(inFileName,inDelimiter);
        this.description = inDescription;
        this.fileType = inFileType;
        analysisFileNumber = -1;
    }
    
    private Integer getAnalysisFileNumber(){
        return analysisFileNumber;
    }
    
    public void analyse(){
        
        // -1 means no analysis file has been created yet
        if(analysisFileNumber == -1){
        
            // For a file named sales.csv, the analysis file is named salesAnalysis.txt. The new
            // analysis number is saved into the dataset list through updateFile before the counts
            // are computed and written. That stored number is what makes a later call skip this
            // work.
            if(fileType.equals(RELATIONAL)){     
            ArrayList<ArrayList<String>> tempArray = CSVTools.getColumnsAsRows(CSVTools.getCSVAsArray(FileLocations.getDatasetFileLocation() + this.getFileName(),this.getDelimiter()));
            String newFileName = FilenameUtils.removeExtension(this.getFileName()) + "Analysis" + ".txt";
 
            AnalysisFileType tempFile = new AnalysisFileType(newFileName, this.getFileNum());
            analysisFileNumber = tempFile.getFileNum();
            DatasetFileManager.updateFile(this);
            
            ArrayList<Map<String,Integer>> tempMap = ElementCounter.countStringsIn(tempArray);
            AnalysisFileManager.addFileToList(tempFile);
            ElementCounter.save(tempFile.getFilePath(),tempMap);
            
            }
            
            if(fileType.equals(TRANSACTIONAL)){      
            }
        }
    }
    
    public String getDescription(){
        return description;
    }

    public final String getFileType(){
        return fileType;
    }
    
    public Integer getFileAnalysisNum(){
        return analysisFileNumber;
    }
    
    public String getFilePath(){
        return FileLocations.getDatasetFileLocation() + this.getFileName();
    }
    
    public void setAnalysisFileNumber(int inFileNumber){
        analysisFileNumber = inFileNumber;
    }

}
