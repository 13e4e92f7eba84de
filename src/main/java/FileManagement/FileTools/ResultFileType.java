/*
 * Record for one result file, extending FileTypes with a description, the number of the dataset it
 * came from, and an analysis number. The public constructor is for new results; the protected one
 * rebuilds stored entries with their saved numbers.
 */
package FileManagement.FileTools;

import java.io.IOException;

public class ResultFileType extends FileTypes
{

    private String description;
    private Integer originalDatasetFileNumber;
    private Integer analysisFileNumber;

    public ResultFileType(Integer inOriginalDatasetFileNumber, String inFileName, char inDelimiter, String inDescription) throws IOException
    {
        super(inFileName, inDelimiter);

        this.originalDatasetFileNumber = inOriginalDatasetFileNumber;
        this.description = inDescription;
        // -1 stands for "no analysis number set" until setAnalysisFileNumber is called.
        analysisFileNumber = -1;
    }

    /**
     * ResultFileManager calls this when reading its list, so the stored file number is passed
     * through unchanged.
     */
    protected ResultFileType(Integer inFileNumber, String inFileName, char inDelimiter, String inDescription, Integer inOriginalDatasetFileNumber, Integer inAnalysisFileNumber)
    {
        super(inFileNumber, inFileName, inDelimiter);

        this.originalDatasetFileNumber = inOriginalDatasetFileNumber;
        this.description = inDescription;
        this.analysisFileNumber = inAnalysisFileNumber;

    }

    private void setAnalysisFileNumber()
    {
    }

    public String getDescription()
    {
        return this.description;
    }

    public void setDescription(String inString)
    {
        this.description = inString;
    }

    public Integer getOriginalDatasetNumber()
    {
        return this.originalDatasetFileNumber;
    }

    public Integer getAnalysisFileNumber()
    {
        return this.analysisFileNumber;
    }

    public String getOriginalFileType()
    {
        // Looks up the source dataset through DatasetFileManager on every call.
        return DatasetFileManager.getDataset(this.originalDatasetFileNumber).getFileType();
    }

    public String getFilePath()
    {

        // Built the same way as ResultFileManager's result paths: result folder plus file name.
        return FileLocations.getResultFileLocation() + this.getFileName();

    }

    public void setAnalysisFileNumber(int inFileNumber)
    {
        this.analysisFileNumber = inFileNumber;
    }
}
