/*
 * Reads folder paths from FileLocations.xml, kept in a Resources folder beside the application's
 * code location, and serves them through static getters. Each getter runs the private constructor,
 * which reparses the whole file and overwrites the static path fields, then returns one field.
 * Edits to the XML therefore take effect on the next call. If parsing fails, the error is logged
 * and the getter returns the value from the last good parse, or null if there was none.
 */
package FileManagement.FileTools;

import MainClass.MainClass_2;

import java.io.File;
import java.net.URL;
import java.net.URLDecoder;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FileLocations {
    
    private static DocumentBuilder builder;
    private static DocumentBuilderFactory fact;
    private static URL url;
    private static File file;
    private static Document document;
    private static String datasetFileLocation;
    private static String resultFileLocation;
    private static String algorithmLocation;
    private static String appDataLocation;
    private static String analysisLocation;
    
    /**
     * Expects a root whose FileLocation children hold DatasetFiles, ResultFiles, AppData,
     * AlgorithmFiles and AnalysisFiles elements, each with a path as text. A later FileLocation
     * overrides an earlier one, and a tag absent from the file leaves that field unchanged.
     */
    private FileLocations(){

        try {
            url = FileLocations.class.getResource("FileLocations.xml");
            // The config file lives in a "Resources" folder next to the application jar
            String path = MainClass_2.class.getProtectionDomain().getCodeSource().getLocation().getPath();
            // The code location comes back URL-encoded, for example with a space as %20, so it is
            // decoded before being used as a file path.
            path = URLDecoder.decode(path, "UTF-8");
            file = new File(new File(path).getParentFile().getPath()+File.separator + "Resources" + File.separator +"FileLocations.xml");
            // Runs on every getter call, so each path lookup prints the config file path to
            // standard output.
            System.out.println(file.getAbsolutePath());
            fact = DocumentBuilderFactory.newInstance();
            // With this feature set, the parser rejects any document that contains a DOCTYPE
            // declaration.
            fact.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            builder = fact.newDocumentBuilder();
            document = builder.parse(file);
            NodeList locationNodes = document.getDocumentElement().getChildNodes();

            for(int i=0;i<locationNodes.getLength();i++){  
                Node locationNode = locationNodes.item(i);

                if(locationNode.getNodeType() == Node.ELEMENT_NODE && ((Element) locationNode).getTagName().equals("FileLocation")){

                    Element fileLocation = (Element) locationNode;

                    NodeList folderNodes = fileLocation.getChildNodes();
                    for(int j=0;j<folderNodes.getLength();j++){  
                        Node folderNode = folderNodes.item(j);

                        if(folderNode.getNodeType() == Node.ELEMENT_NODE){

                            Element folderElement = (Element) folderNode;

                            if(folderElement.getTagName().equals("DatasetFiles")){
                                datasetFileLocation = folderElement.getTextContent();
                            }

                            if(folderElement.getTagName().equals("ResultFiles")){

                                resultFileLocation = folderElement.getTextContent();
                            }

                            if(folderElement.getTagName().equals("AppData")){
                                appDataLocation = folderElement.getTextContent();
                            }

                            if(folderElement.getTagName().equals("AlgorithmFiles")){

                                algorithmLocation = folderElement.getTextContent();
                            }

                            if(folderElement.getTagName().equals("AnalysisFiles")){

                                analysisLocation = folderElement.getTextContent();
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(FileLocations.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Callers append file names straight onto these paths, so the configured values need a
     * trailing path separator for files to land inside the folder.
     */
    public static String getDatasetFileLocation(){
        
        try{
            new FileLocations();
        }
        catch(Exception ex){
            Logger.getLogger(FileLocations.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        return datasetFileLocation;
    }
    
    public static String getResultFileLocation(){
        
        try{
            new FileLocations();
        }
        catch(Exception ex){
            Logger.getLogger(FileLocations.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        return resultFileLocation;
    }
    
    /**
     * Read by FileCounter once at class load and by DatasetFileManager on every list access.
     */
    public static String getAppDataFileLocation(){
        
        try{
            new FileLocations();
        }
        catch(Exception ex){
            Logger.getLogger(FileLocations.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        return appDataLocation;
    }
    
    public static String getAlgorithmFileLocation(){
        
        try{
            new FileLocations();
        }
        catch(Exception ex){
            Logger.getLogger(FileLocations.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        return algorithmLocation;
    }
    
    public static String getAnalysisFileLocation(){
        
        try{
            new FileLocations();
        }
        catch(Exception ex){
            Logger.getLogger(FileLocations.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        return analysisLocation;
    }
}
