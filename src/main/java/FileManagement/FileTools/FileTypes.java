package FileManagement.FileTools;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FileTypes {
    
    private Integer fileNumber;
    private String fileName;
    private char delimiter;

    protected FileTypes(Integer inFileNumber, String inFileName, char inDelimiter){
        fileNumber = inFileNumber;
        fileName = inFileName;
        delimiter = inDelimiter;
    }
    
    protected FileTypes(String inFileName, char inDelimiter) {
        fileName = inFileName;
        fileNumber = setFileNumber();
        delimiter = inDelimiter;
    }
    
    public Integer getFileNum(){
        return fileNumber;
    }
    
    public String getFileName(){
        return fileName;
    }
    
    public char getDelimiter(){
        return delimiter;
    }
    
    private Integer setFileNumber(){
        Integer temp = null;
            try {
                temp = FileCounter.getNextFileNumber();
            } catch (IOException ex) {
                Logger.getLogger(FileTypes.class.getName()).log(Level.SEVERE, null, ex);
            }
            return temp;
    }
}
