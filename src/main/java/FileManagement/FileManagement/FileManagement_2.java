/*
 * Holds an empty entry point, so running it does nothing.
 */
package FileManagement.FileManagement;

public class FileManagement_2 {

    
    public static void main(String[] args) 
    {
    }

}
