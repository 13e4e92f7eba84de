package GUI.TestToolGUI.ComparisonPane;

import CalleFen.MeasurementInfoTools.FileMeasurementInformation;
import CalleFen.MeasurementInfoTools.ListOfMeasures;
import CalleFen.Measures.CalculateMeasures;
import CalleFen.Measures.KAnonimityMeasure;

import FileManagement.DataSetTools.CSVTools.CSVTools;
import FileManagement.FileTools.AnalysisFileManager;
import FileManagement.FileTools.AnalysisFileType;
import FileManagement.FileTools.DatasetFileManager;
import FileManagement.FileTools.DatasetFileType;
import FileManagement.FileTools.ResultFileManager;
import FileManagement.FileTools.ResultFileType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FilenameUtils;

/**
 * CalculateComparisonMeasures. Calculates the measurements selected by
 * the user for both the result and the dataset.
 *
 */
public class CalculateComparisonMeasures implements Runnable {

    private FileMeasurementInformation resultInfo;
    private FileMeasurementInformation originalInfo;

    /**
     * Stays null when the three-argument constructor is used. The relational K-anonymity measures
     * pass it on unchanged, so that constructor suits only runs that select no such measure.
     */
    private int[] QIDs;
    private ArrayList<String> measures;
    private int fileNumber;
    private int originalFileNumber;

    private AnalysisFileType originalAnalysisFile;
    private AnalysisFileType resultAnalysisFile;

    private CalculateMeasures resultCalculator;
    private CalculateMeasures datasetCalculator;

    private DatasetFileType originalFile;
    private ResultFileType resultFile;

    /**
     * Constructor for the Calculate Comparison Measures. This is used when
     * analysing a relational dataset.
     * @param inFileNumber The Result File Number for the specific result file.
     * @param inOriginalFilenumber The Dataset File Number for the original
     * dataset which was anonymised.
     * @param inMeasures An Array List of Strings, corresponding to each measure
     * that should be analysed.
     * @param inQIDs An Array of Integers, each one corresponds to a column
     * which should be analysed as a Quasi Identifying Field.
     */
    public CalculateComparisonMeasures(int inFileNumber, int inOriginalFilenumber, ArrayList<String> inMeasures, int[] inQIDs) {

        QIDs = inQIDs;
        measures = inMeasures;
        fileNumber = inFileNumber;
        originalFileNumber = inOriginalFilenumber;

    }

    /**
     * Constructor for the Calculate Comparison Measures without any
     * Quasi Identifying Fields.
     * @param inFileNumber The Result File Number for the specific result file.
     * @param inOriginalFilenumber The Dataset File Number for the original
     * dataset which was anonymised.
     * @param inMeasures An Array List of Strings, corresponding to each measure
     * that should be analysed.
     */
    public CalculateComparisonMeasures(int inFileNumber, int inOriginalFilenumber, ArrayList<String> inMeasures) {

        measures = inMeasures;
        fileNumber = inFileNumber;
        originalFileNumber = inOriginalFilenumber;

    }

    /**
     * calculateMeasures. Determines the measures for the result file, and the 
     * original dataset. And then calls the relevant methods for any transactional
     * or relational measures. 
     */
    private void calculateMeasures() {

        // Both files are looked up by number first, because every later step reads their paths,
        // delimiters and analysis numbers.
        originalFile = DatasetFileManager.getDataset(originalFileNumber);

        resultFile = ResultFileManager.getFile(fileNumber);

        datasetCalculator = new CalculateMeasures(originalFile.getFilePath(), originalFile.getDelimiter());

        resultCalculator = new CalculateMeasures(resultFile.getFilePath(), resultFile.getDelimiter());

        originalInfo = new FileMeasurementInformation();
        resultInfo = new FileMeasurementInformation();

        // -1 means no analysis file is recorded yet. In that case a new one is named after the
        // file, e.g. "adult.csv" gives "adultanalysis.txt" (no separator is added).
        if (originalFile.getFileAnalysisNum() != -1) {
            originalAnalysisFile = AnalysisFileManager.getAnalysisFile(originalFile.getFileAnalysisNum());
            try {
                originalInfo.readMeasures(originalAnalysisFile.getFilePath());
            } catch (IOException ex) {
                // On a read failure the run carries on with an empty FileMeasurementInformation,
                // so only values computed in this run get saved.
                Logger.getLogger(CalculateComparisonMeasures.class.getName()).log(Level.SEVERE, null, ex);
          
            }
        }
        else {
            String filename = FilenameUtils.removeExtension(originalFile.getFileName()) + "analysis.txt";
            originalAnalysisFile = new AnalysisFileType(filename, originalFile.getFileNum());
            // The new analysis number is stored on the dataset and persisted, so the next run
            // takes the -1 check's other branch and reads the saved measures.
            originalFile.setAnalysisFileNumber(originalAnalysisFile.getFileNum());
            DatasetFileManager.updateFile(originalFile);

        }

        if (resultFile.getAnalysisFileNumber() != -1) {
            resultAnalysisFile = AnalysisFileManager.getAnalysisFile(resultFile.getAnalysisFileNumber());
            try {
                resultInfo.readMeasures(resultAnalysisFile.getFilePath());
            } catch (IOException ex) {
                Logger.getLogger(CalculateComparisonMeasures.class.getName()).log(Level.SEVERE, null, ex);
         
            }
        }
        else {
            String filename = FilenameUtils.removeExtension(resultFile.getFileName()) + "analysis.txt";
            resultAnalysisFile = new AnalysisFileType(filename, resultFile.getFileNum());
            resultFile.setAnalysisFileNumber(resultAnalysisFile.getFileNum());
            ResultFileManager.updateFile(resultFile);

        }

        // Both analysis files are added on either branch, including ones just fetched from the
        // manager.
        AnalysisFileManager.addFileToList(originalAnalysisFile);
        AnalysisFileManager.addFileToList(resultAnalysisFile);

        // Saving happens only inside doRelationalMeasures. For any other file type the analysis
        // file is registered, but nothing is written to it.
        if (originalFile.getFileType().equals(DatasetFileType.RELATIONAL)) {
            doRelationalMeasures();
        }

        if (originalFile.getFileType().equals(DatasetFileType.TRANSACTIONAL)) {
            doTransactionalMeasures();
        }

    }

    /**
     * doRelationalMeasures. Determines the measures only relevant to Relational
     * Datasets. 
     */
    private void doRelationalMeasures() {
        String currentMeasure;

        // Measures are handled in list order. Names matching no case fall to default and are
        // ignored.
        for (int i = 0; i < measures.size(); i++) {
            currentMeasure = measures.get(i);
            switch (currentMeasure) {

                case ListOfMeasures.TIMETORUN:
                    if (checkIfAlreadyMeasured(resultInfo)) {

                    }
                    break;
      

                case ListOfMeasures.KANONIMITYNORMAILIZED:
                    // checkIfAlreadyMeasured returns false, so the addMeasure branch is the one
                    // taken here and in the cases below.
                    if (!checkIfAlreadyMeasured(resultInfo)) {

                        // The whole CSV is parsed again for every measure and for every file, so
                        // each value costs a full read from disk.
                        resultInfo.addMeasure(currentMeasure, KAnonimityMeasure.returnKAnonimityValueNormalized(CSVTools.getCSVAsArray(resultFile.getFilePath(), resultFile.getDelimiter()), QIDs));
                    } else {

                        resultInfo.setMeasure(currentMeasure, KAnonimityMeasure.returnKAnonimityValueNormalized(CSVTools.getCSVAsArray(resultFile.getFilePath(), resultFile.getDelimiter()), QIDs));
                    }

                    // The same QIDs are applied to both files, so each index must name the same
                    // column in the original and in the result.
                    if (!checkIfAlreadyMeasured(originalInfo)) {

                        originalInfo.addMeasure(currentMeasure, KAnonimityMeasure.returnKAnonimityValueNormalized(CSVTools.getCSVAsArray(originalFile.getFilePath(), originalFile.getDelimiter()), QIDs));
                    } else {

                        originalInfo.setMeasure(currentMeasure, KAnonimityMeasure.returnKAnonimityValueNormalized(CSVTools.getCSVAsArray(originalFile.getFilePath(), originalFile.getDelimiter()), QIDs));
                    }

                    break;

                case ListOfMeasures.KANONIMITY:
                    if (!checkIfAlreadyMeasured(resultInfo)) {

                        resultInfo.addMeasure(currentMeasure, KAnonimityMeasure.returnKAnonimityValue(CSVTools.getCSVAsArray(resultFile.getFilePath(), resultFile.getDelimiter()), QIDs));
                    } else {

                        resultInfo.setMeasure(currentMeasure, KAnonimityMeasure.returnKAnonimityValue(CSVTools.getCSVAsArray(resultFile.getFilePath(), resultFile.getDelimiter()), QIDs));
                    }

                    if (!checkIfAlreadyMeasured(originalInfo)) {

                        originalInfo.addMeasure(currentMeasure, KAnonimityMeasure.returnKAnonimityValue(CSVTools.getCSVAsArray(originalFile.getFilePath(), originalFile.getDelimiter()), QIDs));
                    } else {

                        originalInfo.setMeasure(currentMeasure, KAnonimityMeasure.returnKAnonimityValue(CSVTools.getCSVAsArray(originalFile.getFilePath(), originalFile.getDelimiter()), QIDs));
                    }

                    break;

                default:
                    break;
            }

        }
        // Results are saved once, after all measures are done. The result file is saved first, and
        // if that throws, the original's file is not saved.
        try {
            resultInfo.saveFile(resultAnalysisFile.getFilePath());

            originalInfo.saveFile(originalAnalysisFile.getFilePath());

        } catch (IOException ex) {
            Logger.getLogger(CalculateComparisonMeasures.class.getName()).log(Level.SEVERE, null, ex);
         
        }
    }

    /**
     * checkIfAlreadyMeasured. Meant to check whether a specific measure for the
     * dataset or file has already been calculated; currently always returns false.
     * @param inMeasureFile The Measurement Information File for the Dataset/Result.
     * @return Always false.
     */
    private boolean checkIfAlreadyMeasured(FileMeasurementInformation inMeasureFile) {
        return false;

    }

   
    /**
     * doTransactionalMeasures. Placeholder for the measures only relevant to 
     * Transactional Datasets; none are calculated yet.
     */
    private void doTransactionalMeasures() {
  
    }

    /**
     * run. The run method of the Runnable class, starts the chain of events.
     */
    @Override
    public void run() {
        calculateMeasures();
    }
}
