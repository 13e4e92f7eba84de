/*
 * Keeps a registry of algorithm entries in AlgorithmList.xml under the app data location, and
 * keeps the algorithm files on disk in step with it. The private reader parses the XML into
 * AlgorithmFileType objects and keeps only entries whose file exists. Most lookups and changes go
 * through getAlgorithmFileList, which turns read failures into an empty list. Changes read the
 * whole list, alter it in memory, then rewrite the whole file with saveFileList. So entries
 * dropped on read are gone from the file after the next save. No list is cached between calls.
 */
package FileManagement.FileTools;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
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
import org.xml.sax.SAXException;

public class AlgorithmFileManager {
    
    /**
     * Reads the algorithm list XML file and returns the algorithms whose files exist.
     */
    private static ArrayList<AlgorithmFileType> algorithmFileList() throws ParserConfigurationException, SAXException, IOException
    {
        // Holders for the current entry's fields, reassigned for each Algorithm element.
        Integer algorithmNumber  = null;
        String  algorithmName = null;
        String  description = null;
        String  inputFileType = null;
        Integer numberOfParameters = null;

        ArrayList<AlgorithmFileType> fileList = new ArrayList<AlgorithmFileType>();
        File file = new File(FileLocations.getAppDataFileLocation()+"AlgorithmList.xml");                    //Creating a new file instance
        DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();         //obtaining a new instance of DocumentBuilderFactory
        // With this feature set, a DOCTYPE in the list file makes parse throw SAXException, which
        // propagates to the caller.
        fact.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder builder = fact.newDocumentBuilder();                        //creating a new instance of a DocumentBuilder to parse the XML file
        // A missing list file is not an error: the method then returns an empty list.
        if (file.isFile())
        {
            Document document = builder.parse(file);                                //parsing the XML file
            // Normalizing merges adjacent text nodes, so getTextContent below reads each value
            // whole.
            document.getDocumentElement().normalize();
            // getElementsByTagName searches all descendants in document order, so Algorithm
            // elements are found wherever they sit under the root.
            NodeList algorithmListNodes = document.getElementsByTagName("Algorithm");
            for (int i=0; i < algorithmListNodes.getLength(); i++)
            {
                Node firstAlgorithmNode = algorithmListNodes.item(i);
                if (firstAlgorithmNode.getNodeType() == Node.ELEMENT_NODE)
                {  
                    Element firstAlgorithmElement = (Element) algorithmListNodes.item(i);
                    // item(0) takes the first matching descendant. A missing child gives null, the
                    // next line then throws NullPointerException, and the whole read is aborted
                    // rather than just this entry.
                    NodeList algorithmIDNodeList = firstAlgorithmElement.getElementsByTagName("AlgorithmID");
                    Element algorithmIDNodeElement = (Element) algorithmIDNodeList.item(0);
                    // An absent ID attribute comes back as an empty string, so it, like any
                    // non-numeric value, makes parseInt throw NumberFormatException.
                    algorithmNumber = Integer.parseInt(algorithmIDNodeElement.getAttribute("ID"));
                    
                    NodeList algorithmNameNodeList = firstAlgorithmElement.getElementsByTagName("AlgorithmName");
                    Element algorithmNameNodeElement = (Element) algorithmNameNodeList.item(0);
                    algorithmName = algorithmNameNodeElement.getTextContent();
                    
                    NodeList algorithmDescriptionNodeList = firstAlgorithmElement.getElementsByTagName("Description");
                    Element algorithmDescriptionNodeElement = (Element) algorithmDescriptionNodeList.item(0);
                    description = algorithmDescriptionNodeElement.getTextContent();
                    
                    NodeList algorithmInputFileTypeNodeList = firstAlgorithmElement.getElementsByTagName("InputFileType");
                    Element algorithmInputFileTypeNodeElement = (Element) algorithmInputFileTypeNodeList.item(0);
                    inputFileType = algorithmInputFileTypeNodeElement.getTextContent();
                    
                    NodeList algorithmNumberOfParametersNodeList = firstAlgorithmElement.getElementsByTagName("NumberOfParameters");
                    Element algorithmNumberOfParametersNodeElement = (Element) algorithmNumberOfParametersNodeList.item(0);
                    // The count is stored as read and is not compared with the number of parameter
                    // elements found below.
                    numberOfParameters = Integer.parseInt(algorithmNumberOfParametersNodeElement.getAttribute("Num"));
                    
                    ArrayList<ArrayList<String>> parameterDescription = new ArrayList<ArrayList<String>>();
                    // Each ParameterTypeAndDescription becomes a two-item list with the Type
                    // attribute at index 0 and the text at index 1. For example, Type="Double"
                    // with text "min support" gives ["Double", "min support"], the order
                    // saveFileList writes back.
                    NodeList parameterNodeList = firstAlgorithmElement.getElementsByTagName("ParameterTypeAndDescription");
                    for (int j=0; j < parameterNodeList.getLength(); j++)
                    {
                        Node parameterTypeAndDescriptionNode = parameterNodeList.item(j);
                        if (parameterTypeAndDescriptionNode.getNodeType() == Node.ELEMENT_NODE)
                        {
                            Element parameterTypeAndDescriptionElement = (Element) parameterTypeAndDescriptionNode;
                            String parameterDesc = parameterTypeAndDescriptionElement.getTextContent();
                            String parameterType = parameterTypeAndDescriptionElement.getAttribute("Type");
                            ArrayList<String> tempList = new ArrayList<String>();
                            tempList.add(parameterType);
                            tempList.add(parameterDesc);
                            parameterDescription.add(tempList);
                        }
                    }
                    // The protected constructor keeps the stored number instead of drawing a new
                    // one from the counter.
                    AlgorithmFileType temp = new AlgorithmFileType(algorithmNumber, algorithmName, description, inputFileType, numberOfParameters, parameterDescription);
                    // Only entries whose file exists are returned. For the name "apriori.jar" this
                    // checks the algorithm location followed by "apriori/apriori.jar".
                    if(new File(temp.getFilePath()).isFile()) {
                        fileList.add(temp);
                    }
                        
                }
            }
        }
        return fileList;
    }
    
   
    /**
     * Overwrites the algorithm list XML file with the given list.
     */
    public static void saveFileList (ArrayList<AlgorithmFileType> inFileList)
    {
        try {
            // Same file the reader uses; its whole content is replaced, not merged.
            File file = new File(FileLocations.getAppDataFileLocation()+"AlgorithmList.xml");                    //Creating a new file instance
            DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();         //obtaining a new instance of DocumentBuilderFactory
            DocumentBuilder builder = fact.newDocumentBuilder();                        //creating a new instance of a DocumentBuilder to build the XML document

            Document document = builder.newDocument();

            // The reader only looks for Algorithm elements, so this root name is not checked when
            // reading back.
            Element rootElement = document.createElement("AlgorithmList"); 

            document.appendChild(rootElement); 

            for (int i=0; i < inFileList.size(); i++)
            {
                Element algorithmElement = document.createElement("Algorithm");
                rootElement.appendChild(algorithmElement);


                Element idElement = document.createElement("AlgorithmID");
                // A null algorithm number throws NullPointerException here, which neither catch
                // below handles, so it reaches the caller and nothing is written.
                idElement.setAttribute("ID", inFileList.get(i).getAlgorithmNumber().toString());
                algorithmElement.appendChild(idElement);


                Element nameElement = document.createElement("AlgorithmName");
                nameElement.appendChild(document.createTextNode(inFileList.get(i).getAlgorithmName()));
                algorithmElement.appendChild(nameElement);


                Element descriptionElement = document.createElement("Description");
                descriptionElement.appendChild(document.createTextNode(inFileList.get(i).getDescription()));
                algorithmElement.appendChild(descriptionElement);

                Element inputFileTypeElement = document.createElement("InputFileType");
                inputFileTypeElement.appendChild(document.createTextNode(inFileList.get(i).getInputFileType()));
                algorithmElement.appendChild(inputFileTypeElement);

                Element numberOfParametersElement = document.createElement("NumberOfParameters");
                numberOfParametersElement.setAttribute("Num", inFileList.get(i).getNumberOfParameters().toString());
                algorithmElement.appendChild(numberOfParametersElement);

                // Parameters are wrapped in ParameterList; the reader still finds them because it
                // searches all descendants of each Algorithm element.
                Element parameterListElement = document.createElement("ParameterList");
                for (int j=0; j < inFileList.get(i).getParameterTypeAndDescription().size(); j++)
                {
                    Element parameterElement = document.createElement("ParameterTypeAndDescription");
                    parameterElement.setAttribute("Type", inFileList.get(i).getParameterTypeAndDescription().get(j).get(0));
                    parameterElement.appendChild(document.createTextNode(inFileList.get(i).getParameterTypeAndDescription().get(j).get(1)));
                    parameterListElement.appendChild(parameterElement);
                }
                algorithmElement.appendChild(parameterListElement);
                
            }

            TransformerFactory transformerFactory = TransformerFactory.newInstance();



            try {
                        Transformer transformer = transformerFactory.newTransformer();
                        DOMSource source = new DOMSource(document);
                        StreamResult result = new StreamResult(file);
                        // The XML declaration names ISO-8859-1, and the parser takes the encoding
                        // from that declaration when the file is read back.
                        transformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
                        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                        transformer.transform(source, result);
                    } 
            catch(TransformerException ex) {
                // A failed write is only logged, so callers cannot tell that the save did not
                // happen.
                Logger.getLogger(DatasetFileManager.class.getName()).log(Level.SEVERE, null, ex);
                    }

        } catch (ParserConfigurationException ex) {
            Logger.getLogger(AlgorithmFileManager.class.getName()).log(Level.SEVERE, null, ex);
        }
         
    }
    
    public static ArrayList<AlgorithmFileType> getAlgorithmFileList() 
    {
        // Starts empty so that, if the reader throws anything (parse error, missing element, bad
        // number), the logged failure yields an empty list. Callers cannot tell a broken file from
        // an empty one.
        ArrayList<AlgorithmFileType> temp = new ArrayList<AlgorithmFileType>();
        try {
            temp = algorithmFileList();
        } catch (Exception ex) {
            Logger.getLogger(AlgorithmFileManager.class.getName()).log(Level.SEVERE, null, ex);
        }
        return temp;
    }
    
    /**
     * Copies the given file to the algorithm's location and adds it to the list.
     */
    public static void addFileToList(File inFile, AlgorithmFileType outFile) throws ParserConfigurationException, SAXException, IOException
    {
        // Reads through the throwing reader, so a parse error reaches the caller instead of
        // becoming an empty list that would then overwrite the file. Order matters: read, then
        // copy, then save, so a failed copy leaves the list file untouched.
        ArrayList<AlgorithmFileType> temp = algorithmFileList();
        temp.add(outFile);
        // The target comes from the new entry's name, e.g. the algorithm location followed by
        // "apriori/apriori.jar"; the source file stays where it was.
        moveFile(inFile, outFile.getFilePath());
        saveFileList(temp);
    }
    
    private static void moveFile(File srcFile, String dstFile) throws IOException
    {
            File outFile = new File(dstFile);
            // Copies rather than moves; an existing file at the target is overwritten.
            FileUtils.copyFile(srcFile, outFile);
    }
    
    
    /**
     * Deletes the algorithm's folder and removes it from the list.
     */
    public static void removeFileFromList(Integer inFileNumber)
    {
        // Matching uses Objects.equals, so a null number only matches entries whose number is also
        // null.
        ArrayList<AlgorithmFileType> temp = getAlgorithmFileList();
        for (int i = 0; i < temp.size(); i++){
                if (Objects.equals(temp.get(i).getAlgorithmNumber(), inFileNumber))
                    {
                    try {
                            // Deletes the whole folder, e.g. the algorithm location followed by
                            // "apriori", together with everything inside it.
                            File deleteFile = new File(temp.get(i).getFolderLocation());
                            FileUtils.forceDelete(deleteFile);
                            // The entry is removed only after the delete succeeded. If forceDelete
                            // throws, the error is logged, the entry stays listed and the loop
                            // moves on.
                            temp.remove(i);
                            saveFileList(temp);
                            // Stops after the first successful removal, so later entries with the
                            // same number are left as they are.
                            return;
                        } catch (IOException ex) {
                            Logger.getLogger(AlgorithmFileManager.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }                 
        }    
    }
    
    public static String getAlgorithmFileName(Integer inFileNumber)
    {
        // Returns the name of the first entry with this number, or null when none matches or the
        // list could not be read.
        ArrayList<AlgorithmFileType> temp = getAlgorithmFileList();
        for (AlgorithmFileType tempFile: temp)
        {
            if (Objects.equals(tempFile.getAlgorithmNumber(), inFileNumber))
            {
                return tempFile.getAlgorithmName();
            }
        }
        return null;
    }
    
    public static AlgorithmFileType getAlgorithm(Integer inFileNumber)
    {
        // The returned object comes from a fresh read; changes to it are not stored unless it is
        // passed to updateFile.
        ArrayList<AlgorithmFileType> temp = getAlgorithmFileList();
        for (AlgorithmFileType tempFile: temp)
        {
            if (Objects.equals(tempFile.getAlgorithmNumber(), inFileNumber))
            {
                return tempFile;
            }
        }
        return null;
    }
    
    /**
     * Replaces the entry with the same algorithm number and saves the list.
     */
    public static void updateFile(AlgorithmFileType inType)
    {
        // Every entry with the matching number is replaced, and the list is saved after each
        // replacement. If no entry matches, nothing is written, so this cannot add a new entry.
        ArrayList<AlgorithmFileType> temp = getAlgorithmFileList();
        for (int i = 0; i < temp.size(); i++){
                if (Objects.equals(temp.get(i).getAlgorithmNumber(), inType.getAlgorithmNumber()))
                    {
                        temp.set(i, inType);
                        saveFileList(temp);
                    }                 
        }
        
    }
    
    /**
     * Returns "number - name" entries, preceded by an empty entry.
     */
    public static String[] getFileNumAndNameAsArray()
    {
        ArrayList<AlgorithmFileType> temp = getAlgorithmFileList();
        // One extra slot at index 0 holds an empty string. Entries 3 "apriori.jar" and 5 "fp.jar"
        // give ["", "3 - apriori.jar", "5 - fp.jar"], and an empty list gives [""].
        String[] tempArray = new String[temp.size() + 1];
        tempArray[0] = ""; 
        for (int i = 0; i < temp.size(); i++)
        {
             tempArray[i+1] = temp.get(i).getAlgorithmNumber().toString()+" - "+temp.get(i).getAlgorithmName();
        }
        return tempArray;
    }
    
    public static String getAlgorithmAbsoluteFileLocation(Integer inFileNumber)
    {
        // Joins the algorithm location and the name. For an unknown number the name is null, so
        // the result ends in the text "null".
        return FileLocations.getAlgorithmFileLocation() + getAlgorithmFileName(inFileNumber);
    }

}
