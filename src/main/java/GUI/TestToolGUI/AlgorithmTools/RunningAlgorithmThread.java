/*
 * Runs an algorithm jar as a child "java -jar" process and streams its combined output line by
 * line into the parent pane. Once the process ends, it records the elapsed wall time in an
 * analysis file. It then registers both the analysis file and the result file with their managers.
 * An IOException or InterruptedException at any stage is logged and ends the run before
 * registration, so files are registered only after the process finishes and the analysis file is
 * saved.
 */
package GUI.TestToolGUI.AlgorithmTools;

import CalleFen.MeasurementInfoTools.FileMeasurementInformation;
import CalleFen.MeasurementInfoTools.ListOfMeasures;

import FileManagement.FileTools.AlgorithmFileType;
import FileManagement.FileTools.AnalysisFileManager;
import FileManagement.FileTools.AnalysisFileType;
import FileManagement.FileTools.ResultFileManager;
import FileManagement.FileTools.ResultFileType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FilenameUtils;

/**
 * A class that takes in the string necessary to run the algotithm and runs it
 * via creating a command line process which runs the Algorithm directly.
 * This works because all the algorithms are runnable jar files.
 */
public class RunningAlgorithmThread implements Runnable {
    /**
     * Values in parameter order, as produced by RunAlgorithmPane.getParamValues.
     */
    private String[] algorithmArguments;
    private AlgorithmFileType algorithm;
    private ResultFileType resultFile;
    /**
     * Receives every output line through setOutput.
     */
    private RunAlgorithmPane parentPane;
    
    public RunningAlgorithmThread(String[] inAlgorithmArguments, AlgorithmFileType inAlgorithm,ResultFileType inResultFile,RunAlgorithmPane inParentPane) {
        this.algorithmArguments = inAlgorithmArguments;
        this.algorithm = inAlgorithm;
        this.resultFile = inResultFile;
        this.parentPane = inParentPane;
    }
    
    /**
     * This string is only printed; its path is quoted and the arguments are joined untrimmed,
     * unlike the token list that is actually executed.
     */
    private String getCommandLineString () {
        StringBuilder string = new StringBuilder();
        string.append("java -jar ");
        string.append("\"");
        string.append(algorithm.getFilePath());
        string.append("\"");
        for (int i = 0;i<algorithmArguments.length;i++) {
            string.append(" ");
            string.append(algorithmArguments[i]);
        }
        
        return string.toString();
    }

    /**
     * Each token goes to ProcessBuilder separately, so paths with spaces need no quoting; null or
     * blank values are dropped and the rest trimmed, so ["in.csv", " ", "5 "] yields java -jar
     * <path> in.csv 5.
     */
    private String[] getCommandArguments() {
        List<String> command = new ArrayList<String>();
        command.add("java");
        command.add("-jar");
        command.add(algorithm.getFilePath());
        for (String argument : algorithmArguments) {
            if (argument != null && !argument.trim().isEmpty()) {
                command.add(argument.trim());
            }
        }
        return command.toArray(new String[command.size()]);
    }
    
    private void runAlgorithm() {
        long finish = 0;
        long start = 0;
        try {
            String command = this.getCommandLineString();
            System.out.println(command);
            start = System.currentTimeMillis();
            // Merging stderr into stdout lets one reader drain both, so the child cannot stall on
            // a full error pipe.
            Process pr = new ProcessBuilder(this.getCommandArguments()).redirectErrorStream(true).start();
            BufferedReader input = new BufferedReader(new InputStreamReader(pr.getInputStream()));
        
            String line = null;

            // readLine blocks until a line arrives and returns null at end of stream, normally
            // when the process exits.
            while((line=input.readLine()) != null) {
                parentPane.setOutput(line);
            
            }
            input.close();
            // Waiting comes after the stream is drained, and the exit code is not checked.
            pr.waitFor();
            finish = System.currentTimeMillis();
        } catch (IOException | InterruptedException ex) {
            Logger.getLogger(RunningAlgorithmThread.class.getName()).log(Level.SEVERE, null, ex);
            return;
        }
            // Elapsed milliseconds include JVM start-up and output streaming, e.g. start 1000 and
            // finish 3500 give 2500.
            float runningtime = finish - start;
            FileMeasurementInformation info = new FileMeasurementInformation();
            info.addMeasure(ListOfMeasures.TIMETORUN, runningtime);
            // For "dataResult[7].csv" the analysis file is "dataResult[7]analysis.txt".
            String filename = FilenameUtils.removeExtension(resultFile.getFileName()) + "analysis.txt";
            AnalysisFileType infoFile = new AnalysisFileType(filename,resultFile.getFileNum());
            // Links the result file to its analysis file number before the result is registered.
            resultFile.setAnalysisFileNumber(infoFile.getFileNum());
            try {
                info.saveFile(infoFile.getFilePath());
            } catch (IOException ex) {
                Logger.getLogger(RunningAlgorithmThread.class.getName()).log(Level.SEVERE, null, ex);
                // If saving fails, neither file is registered.
                return;
            }
            AnalysisFileManager.addFileToList(infoFile);
            ResultFileManager.addFileInfoToList(resultFile);
    }

    @Override
    public void run() {
       this.runAlgorithm();
    }
}
