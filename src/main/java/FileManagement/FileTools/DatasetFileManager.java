/*
 * Keeps the catalogue of dataset files in DatasetList.xml under the app data folder, along with
 * copies of those files in the dataset folder. Every public operation first rebuilds the list by
 * parsing the whole XML file into DatasetFileType records. It then changes that list and rewrites
 * the whole XML file from it through saveFileList. The parser, target file, document and list sit
 * in static fields that each call resets, so every read starts again from the file on disk.
 * Records are matched by file number, or in one lookup by exact file name.
 */
package FileManagement.FileTools;

import FileManagement.DataSetTools.CSVTools.CSVTools;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.io.FileUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DatasetFileManager {
    
    /**
     * Set together by setDomInstance: the parser refuses DOCTYPE declarations, and file is the app
     * data folder path joined with the given name.
     */
    private static DocumentBuilder builder;
    private static DocumentBuilderFactory fact;
    private static URL url;
    private static URI uri;
    private static File file;
    private static Document document;
    /**
     * Scratch values for the record being parsed; they are not cleared between records, so a
     * record lacking one of the child tags carries over the value from the record read before it.
     */
    private static Integer datasetNumber;
    private static String datasetName;
    private static String description;
    private static String fileType;
    private static char delimiter;
    private static Integer analysisFileNumber;
    /**
     * Replaced by a new list on every read, so a list handed out earlier by getDatasetFileList is
     * not altered by later reads.
     */
    private static ArrayList<DatasetFileType> fileList;
    
    /**
     * The folder string and name are joined with no separator added, and the path is rebuilt on
     * each call because FileLocations rereads its config every time.
     */
    private static void setDomInstance(String inList){
 
            file = new File(FileLocations.getAppDataFileLocation() + inList);
                
            fact = DocumentBuilderFactory.newInstance();
            try {
                fact.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                builder = fact.newDocumentBuilder();
            } catch (Exception ex) {
                Logger.getLogger(DatasetFileManager.class.getName()).log(Level.SEVERE, null, ex);
            }
    }
    
    /**
     * Expected layout: a DatasetList root holding DataSet elements, each containing DataSetID
     * elements. The ID attribute of each DataSetID is the file number, and its DatasetName,
     * Delimiter, Description, FileType and AnalysisFileNumber (value in Num) children fill one
     * record. A missing file gives an empty list, while an unparseable one throws to the caller.
     */
    private static void datasetFileList() throws Exception{
        
            setDomInstance("DatasetList.xml");
            fileList = new ArrayList<>();
                
            if(file.isFile()){
                document = builder.parse(file);
                NodeList fileNodes = document.getDocumentElement().getChildNodes();

                    for(int i=0;i<fileNodes.getLength();i++){  
                        Node fileNode = fileNodes.item(i);

                        if(fileNode.getNodeType() == Node.ELEMENT_NODE && ((Element) fileNode).getTagName().equals("DataSet")){

                            Element fileElement = (Element) fileNode;

                            // Any element child of DataSet is read as a record whatever its tag,
                            // so one DataSet can yield several records.
                            NodeList idNodes = fileElement.getChildNodes();
                            for(int j=0;j<idNodes.getLength();j++){  
                                Node idNode = idNodes.item(j);

                                if(idNode.getNodeType() == Node.ELEMENT_NODE){
                                            
                                    Element idElement = (Element) idNode;
                                    
                                    // A missing ID attribute reads as an empty string, so parseInt
                                    // throws and the whole read is aborted.
                                    datasetNumber = Integer.parseInt(idElement.getAttribute("ID"));
                                    
                                    NodeList fieldNodes = idElement.getChildNodes();
                                    for(int k=0;k<fieldNodes.getLength();k++){
                                        Node fieldNode = fieldNodes.item(k);

                                        if(fieldNode.getNodeType() == Node.ELEMENT_NODE){

                                            Element fieldElement = (Element) fieldNode;

                                            if(fieldElement.getTagName().equals("AnalysisFileNumber")){
                                                analysisFileNumber = Integer.parseInt(fieldElement.getAttribute("Num"));
                                            }

                                            if(fieldElement.getTagName().equals("DatasetName")){

                                                datasetName = fieldElement.getTextContent();
                                            }

                                            if(fieldElement.getTagName().equals("FileType")){
                                                
                                                fileType = fieldElement.getTextContent();
                                            }
                                            
                                            if(fieldElement.getTagName().equals("Description")){

                                                description = fieldElement.getTextContent();
                                            }
                                            
                                            if(fieldElement.getTagName().equals("Delimiter")){

                                                // Only the first character is kept; an empty
                                                // Delimiter element makes charAt throw and aborts
                                                // the read.
                                                delimiter = fieldElement.getTextContent().charAt(0);
                                            }
                                        }
                                    }
                                    
                                    // Uses the protected constructor, so the stored number is kept
                                    // and no new one is drawn from FileCounter.
                                    DatasetFileType temp = new DatasetFileType(datasetNumber, datasetName, delimiter, description, fileType, analysisFileNumber);
                                    fileList.add(temp);
                                }
                            }
                        }
                    }
                }
    }
    
    /**
     * Overwrites DatasetList.xml with exactly the given records, so callers pass back the full
     * list they read with their change applied, and any entry left out is dropped. The layout
     * written here mirrors the one datasetFileList parses, so the two must change together.
     */
    public static void saveFileList(ArrayList<DatasetFileType> inFileList){
            
        setDomInstance("DatasetList.xml");
        
        document = builder.newDocument();
        
        Element rootElement = document.createElement("DatasetList");
        document.appendChild(rootElement);
        
        for(int i=0;i<inFileList.size();i++){
            
            Element datasetElement = document.createElement("DataSet");
            rootElement.appendChild(datasetElement);
            
            Element iDElement = document.createElement("DataSetID");
            // toString is called on both numbers, so each record needs a non-null file number and
            // analysis number.
            iDElement.setAttribute("ID", inFileList.get(i).getFileNum().toString());
            datasetElement.appendChild(iDElement);
            
            Element nameElement = document.createElement("DatasetName");
            nameElement.appendChild(document.createTextNode(inFileList.get(i).getFileName()));
            iDElement.appendChild(nameElement);
            
            Element delimiterElement = document.createElement("Delimiter");
            // The delimiter is written as one-character text, which the reader turns back into a
            // char with charAt(0).
            delimiterElement.appendChild(document.createTextNode(Character.toString(inFileList.get(i).getDelimiter())));
            iDElement.appendChild(delimiterElement);
            
            Element descriptionElement = document.createElement("Description");
            descriptionElement.appendChild(document.createTextNode(inFileList.get(i).getDescription()));
            iDElement.appendChild(descriptionElement);
            
            Element typeElement = document.createElement("FileType");
            typeElement.appendChild(document.createTextNode(inFileList.get(i).getFileType()));
            iDElement.appendChild(typeElement);
            
            Element analysisElement = document.createElement("AnalysisFileNumber");
            analysisElement.setAttribute("Num", inFileList.get(i).getFileAnalysisNum().toString());
            iDElement.appendChild(analysisElement);
        }
        
        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        Transformer transformer;
        try {
            transformer = transformerFactory.newTransformer();
            DOMSource source = new DOMSource(document);
            StreamResult result = new StreamResult(file);
            
            // Indentation adds whitespace text nodes, which the reader skips by checking for
            // element nodes; a transform error is logged and not rethrown.
            transformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            
            transformer.transform(source, result);
        } catch (TransformerException ex) {
            Logger.getLogger(DatasetFileManager.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Returns a freshly read list; a missing file or a failed read both give an empty list.
     */
    public static ArrayList<DatasetFileType> getDatasetFileList(){
        
        try {
            datasetFileList();
        } catch (Exception ex) {
            Logger.getLogger(DatasetFileManager.class.getName()).log(Level.SEVERE, null, ex);
            //a list that could not be read whole is not handed on, so that no save cuts it short
            fileList = new ArrayList<>();
        }
        
        return fileList;
    }
    
    /**
     * Runs read, add, copy, save in that order, so a failed read or copy skips the save and the
     * XML file stays as it was. The file is copied into the dataset folder under the record's
     * name, not the source's name.
     */
    public static void addFileToList(File inFile, DatasetFileType outFile){
        
        try {
            datasetFileList();
            fileList.add(outFile);
            moveFile(inFile, FileLocations.getDatasetFileLocation() + outFile.getFileName());
            saveFileList(fileList);
        } catch (Exception ex) {
            Logger.getLogger(DatasetFileManager.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Same order as addFileToList, but the content comes from an in-memory table that CSVTools
     * writes to filename; that path is passed on as given and is not joined to the dataset folder
     * here.
     */
    public static void addArrayToList(String filename, char delimiter, ArrayList<ArrayList<String>> inArray, DatasetFileType outFile){
        
        try {
            datasetFileList();
            fileList.add(outFile);
            CSVTools.saveArrayToCSV(filename,delimiter,inArray);
            saveFileList(fileList);
        } catch (Exception ex) {
            Logger.getLogger(DatasetFileManager.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Copies rather than moves: the source stays in place, and an existing file at the destination
     * is replaced.
     */
    private static void moveFile(File srcFile, String dstFile) throws IOException{
        
                File outFile = new File(dstFile);
                FileUtils.copyFile(srcFile, outFile);
    }
    
    /**
     * Acts on the first record whose number matches: it deletes the record's data file if present,
     * drops the record, saves and returns. If the delete throws, the record is kept and the loop
     * goes on to later records with the same number. When nothing matches, nothing is saved.
     */
    public static void removeFileFromList(Integer inFileNumber){
        
        ArrayList<DatasetFileType> temp = getDatasetFileList();
        
        for(int i=0;i<temp.size();i++){
            
            if(Objects.equals(temp.get(i).getFileNum(), inFileNumber)){
                
                try {
                    File deleteFile = new File(FileLocations.getDatasetFileLocation() + temp.get(i).getFileName());
                    Files.deleteIfExists(deleteFile.toPath());
                    temp.remove(i);
                    DatasetFileManager.saveFileList(temp);
                    return;
                } catch (IOException ex) {
                    Logger.getLogger(DatasetFileManager.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }
    
    /**
     * Gives the first matching record's name, or null when no record has that number, which
     * includes the case where the list could not be read.
     */
    public static String getDatasetFileName(Integer inFileNumber){
        ArrayList<DatasetFileType> temp = DatasetFileManager.getDatasetFileList();
        
        for(DatasetFileType tempFile : temp){
            
            if(Objects.equals(tempFile.getFileNum(), inFileNumber)){
                return tempFile.getFileName();
            }
        }
        return null;
    }
    
        /**
         * The record returned is a parsed copy, so changes made to it are kept only if passed to
         * updateFile.
         */
        public static DatasetFileType getDataset(Integer inFileNumber){
            
            ArrayList<DatasetFileType> temp = DatasetFileManager.getDatasetFileList();

            for(DatasetFileType tempFile : temp){

                if(Objects.equals(tempFile.getFileNum(), inFileNumber)){
                    return tempFile;
                }
            }
            return null;
        }
        
        /**
         * The match is exact and case-sensitive; if names repeat, the first record wins.
         */
        public static DatasetFileType getDataset(String inFileName){
            
            ArrayList<DatasetFileType> temp = DatasetFileManager.getDatasetFileList();

            for(DatasetFileType tempFile : temp){
                
                if(tempFile.getFileName().equals(inFileName)){
                    return tempFile;
                }
            }
            return null;
        }
    
    /**
     * Replaces each record that shares inType's number and saves after every replacement. It never
     * adds a record, so an unknown number leaves the file untouched.
     */
    public static void updateFile(DatasetFileType inType){
        
        ArrayList<DatasetFileType> temp = getDatasetFileList();
        
        for(int i=0;i<temp.size();i++){
            
            if(Objects.equals(temp.get(i).getFileNum(), inType.getFileNum())){
                
                temp.set(i, inType);
                DatasetFileManager.saveFileList(temp);
            }
        }    
    }
    
    /**
     * Slot 0 is an empty string and names start at slot 1, so names a.csv and b.csv give {"",
     * "a.csv", "b.csv"}; an index here is one more than the record's index in the list.
     */
    public static String[] getFileNameAsArray(){
        ArrayList<DatasetFileType> temp = getDatasetFileList();
        String[] tempArray = new String[temp.size()+1];
        tempArray[0]="";
        
        for(int i=0;i<temp.size();i++){
            tempArray[i+1] = temp.get(i).getFileName();
        }
        
        return tempArray;
    }
}
