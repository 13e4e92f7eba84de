package FileManagement.FileTools;

import java.io.File;
import java.net.URI;
import java.net.URL;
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 * AnalysisFileManager
 * handles the analysis file list and the addition of such files to the list
 */
public class AnalysisFileManager {
    
    /**
     * Reader state is kept in static fields, which setDomInstance resets on every read and save.
     */
    private static DocumentBuilder builder;
    private static DocumentBuilderFactory fact;
    private static URL url;
    private static URI uri;
    
    private static File file;                                                    //private static File file used for both adding to and reading the analysis file list
    private static Document document;                                            //private static Document for the builder to create the xml tree
    private static Integer fileNumber;
    private static String fileName;
    private static Integer originalFileNumber;

    
    private static ArrayList<AnalysisFileType> fileList;
 


    /**
     * private void setDomInstance(String inList)
     * Sets up the builder to read the given list file
     */
    private static void setDomInstance(String inList)
    {
        file = new File(FileLocations.getAppDataFileLocation()+inList);         //Creating a new file instance
        fact = DocumentBuilderFactory.newInstance();      //obtaining a new instance of DocumentBuilderFactory
        try {
            // Refuses any DOCTYPE, so a list file that declares one fails to parse.
            fact.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            builder = fact.newDocumentBuilder();          //creating a new instance of a DocumentBuilder to parse the XML file
        }
        catch (Exception ex){
            Logger.getLogger(DatasetFileManager.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * private static void analysisFileList()
     * reads the analysis list file into fileList
     */
    private static void analysisFileList() throws Exception
    {
          
            setDomInstance("AnalysisList.xml");
            fileList = new ArrayList<AnalysisFileType>();

            // A missing list file leaves fileList empty.
            if (file.isFile()==true){
            document = builder.parse(file);                                         //parsing the XML file
            // Only direct children of the root are read, so AnalysisFile elements nested deeper
            // are skipped.
            NodeList fileNodes = document.getDocumentElement().getChildNodes();
            for (int i = 0; i < fileNodes.getLength(); i++) 
             {

                Node fileNode = fileNodes.item(i);
            if (fileNode.getNodeType() == Node.ELEMENT_NODE && ((Element) fileNode).getTagName().equals("AnalysisFile")) 
                {
            Element fileElement = (Element) fileNode;
            NodeList idNodes = fileElement.getChildNodes();

                // Every element child of an AnalysisFile becomes one entry, so two AnalysisID
                // children give two entries.
                for (int j = 0; j < idNodes.getLength(); j++) 
                {
                    Node idNode = idNodes.item(j);
                    if ( idNode.getNodeType() == Node.ELEMENT_NODE) 
                    {    
                        Element idElement = (Element) idNode;
                        // A missing or non-numeric ID throws NumberFormatException, and the whole
                        // read fails.
                        fileNumber = Integer.parseInt(idElement.getAttribute("ID"));
                        NodeList fieldNodes = idElement.getChildNodes();

                            for (int k = 0; k < fieldNodes.getLength(); k++) 
                            {
                                Node fieldNode = fieldNodes.item(k);
                                if ( fieldNode.getNodeType() == Node.ELEMENT_NODE) 
                                    {
                                    Element fieldElement = (Element) fieldNode;
    
                                        if (fieldElement.getTagName().equals("OriginalFileNumber"))
                                            {
                                            originalFileNumber = Integer.parseInt(fieldElement.getAttribute("Num"));
                                            }
                                        
                                        if (fieldElement.getTagName().equals("FileName"))
                                            {
                                            fileName = fieldElement.getTextContent();
                                            }
                                    }
                            }
                
                        // fileName and originalFileNumber are not reset per entry. An entry
                        // lacking FileName or OriginalFileNumber takes the previous entry's value.
                        AnalysisFileType temp = new AnalysisFileType(fileNumber, fileName, originalFileNumber);
                        fileList.add(temp);
                    }
                }
            }
          }
         }
    }
    
    /**
     * public static void saveFileList(ArrayList<AnalysisFileType> inFileList)
     * ::OVERWRITES the old data
     * Saves the list of analysis files to the XML file 
     */
    public static void saveFileList (ArrayList<AnalysisFileType> inFileList)
     {
        // Resets file and builder so the save always targets AnalysisList.xml.
        setDomInstance("AnalysisList.xml");
        document = builder.newDocument();
        Element rootElement = document.createElement("AnalysisList");               
        document.appendChild(rootElement);                                          //appends AnalysisList to the document root
        
        for (int i=0; i < inFileList.size(); i++)                                   //for all the files on the list
        {
                Element analysisFileElement = document.createElement("AnalysisFile");               //adds AnalysisFile to rootElement
                rootElement.appendChild(analysisFileElement);


                Element idElement = document.createElement("AnalysisID");                 //adds the analysis file number to AnalysisFile
                idElement.setAttribute("ID", inFileList.get(i).getFileNum().toString());        //gets the current analysis file number and returns it as a string
                analysisFileElement.appendChild(idElement);


                Element nameElement = document.createElement("FileName");                   //adds the analysis file name to AnalysisID
                nameElement.appendChild(document.createTextNode(inFileList.get(i).getFileName()));      //gets the current analysis file name and returns it as a string
                // FileName and OriginalFileNumber go inside AnalysisID, the nesting
                // analysisFileList reads.
                idElement.appendChild(nameElement);

                Element originalFileNumberElement = document.createElement("OriginalFileNumber");                 //adds the number of the dataset file the analysis file belongs to
                // A null dataset number throws NullPointerException here, before anything is
                // written.
                originalFileNumberElement.setAttribute("Num", inFileList.get(i).getDatasetFileNum().toString());
                idElement.appendChild(originalFileNumberElement);
                        
                        
        }

        TransformerFactory transformerFactory = TransformerFactory.newInstance();   //sets the transformer factory
        try {
                Transformer transformer = transformerFactory.newTransformer();      //creates the transformer from the factory
                DOMSource source = new DOMSource(document);
                StreamResult result = new StreamResult(file);
                transformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                transformer.transform(source, result);
            } 
        catch(TransformerException ex) {
                Logger.getLogger(DatasetFileManager.class.getName()).log(Level.SEVERE, null, ex);
            }
     }

    /**
     * public static ArrayList<AnalysisFileType> getAnalysisFileList()
     * public available function that reads and returns the list of analysis files
     * @return 
     */
    public static ArrayList<AnalysisFileType> getAnalysisFileList()
    {
         try {
            analysisFileList();
        } catch (Exception ex) {
            Logger.getLogger(DatasetFileManager.class.getName()).log(Level.SEVERE, null, ex);
            //a list that could not be read whole is not handed on, so that no save cuts it short
            fileList = new ArrayList<AnalysisFileType>();
        }
        // Returns the static field itself. The next read assigns a new list and leaves this one as
        // it was.
        return fileList;
    }
    
    /**
     * public static AnalysisFileType getAnalysisFile(Integer inFileNumber)
     * public available function that returns the analysis file type of the file number given
     * @param inFileNumber
     * @return 
     */
    public static AnalysisFileType getAnalysisFile(Integer inFileNumber)
    {
        ArrayList<AnalysisFileType> temp = getAnalysisFileList();
        for (AnalysisFileType tempFile: temp)
        {
            if (Objects.equals(tempFile.getFileNum(), inFileNumber))
            {
                return tempFile;
            }
        }
        return null;
    }
   
    public static String getAnalysisAbsoluteFileLocation(Integer inFileNumber)
    {
        return FileLocations.getAnalysisFileLocation() + getAnalysisFileName(inFileNumber);
    }
    
    
    public static String getAnalysisFileName(Integer inFileNumber)
    {
        ArrayList<AnalysisFileType> temp = getAnalysisFileList();
        for (AnalysisFileType tempFile: temp)
        {
            if (Objects.equals(tempFile.getFileNum(), inFileNumber))
            {
                return tempFile.getFileName();
            }
        }
        // Returns the text "not found" rather than null, so getAnalysisAbsoluteFileLocation gives
        // the folder followed by "not found".
        return "not found";
    }
    

    
    public static void addFileToList(AnalysisFileType outFile)
    {
       try {
                // A read failure throws here and skips the save, so the file is not overwritten
                // with only the new entry.
                analysisFileList();
                fileList.add(outFile);
                
                saveFileList(fileList);

            } catch (Exception ex) {
                Logger.getLogger(DatasetFileManager.class.getName()).log(Level.SEVERE, null, ex);
            }
    }
}
