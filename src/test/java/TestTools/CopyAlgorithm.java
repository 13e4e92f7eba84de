package TestTools;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * A tiny algorithm for the tests, run from a jar as the program runs algorithms:
 * it copies its input file to its output file and says so.
 */
public class CopyAlgorithm
{
    public static void main(String[] args) throws Exception
    {
        Files.copy(Paths.get(args[0]), Paths.get(args[1]));
        System.out.println("copied " + args[0]);
    }
}
