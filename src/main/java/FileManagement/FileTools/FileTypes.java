/*
 * Base record shared by file types: a file number, a file name and a one-character delimiter, none
 * of which change after construction.
 */
package FileManagement.FileTools;

import java.io.IOException;

public class FileTypes {
    
    private Integer fileNumber;
    private String fileName;
    private char delimiter;

    protected FileTypes(Integer inFileNumber, String inFileName, char inDelimiter){
        fileNumber = inFileNumber;
        fileName = inFileName;
        delimiter = inDelimiter;
    }
    
    /**
     * Takes the next number from FileCounter, which writes the increment to disk at once, so the
     * number is used up even if the record is never saved.
     */
    protected FileTypes(String inFileName, char inDelimiter) throws IOException {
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
    
    private Integer setFileNumber() throws IOException{
            return FileCounter.getNextFileNumber();
    }
}
