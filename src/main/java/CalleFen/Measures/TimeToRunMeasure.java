/*
 * An empty class in the measures package, with no members.
 */
package CalleFen.Measures;

public class TimeToRunMeasure {
}
