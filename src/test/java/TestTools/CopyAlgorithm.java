package TestTools;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * A tiny algorithm for the tests, run from a jar as the program runs algorithms:
 * it copies its input file to its output file and says so. A third parameter
 * is a number of characters to write to its error stream first.
 */
public class CopyAlgorithm
{
    public static void main(String[] args) throws Exception
    {
        if (args.length > 2)
        {
            // The error text is written before the copy, so it comes out ahead of the copied
            // message.
            System.err.print("e".repeat(Integer.parseInt(args[2])));
        }
        // Fails if the output file already exists, since no replace option is given.
        Files.copy(Paths.get(args[0]), Paths.get(args[1]));
        System.out.println("copied " + args[0]);
    }
}
