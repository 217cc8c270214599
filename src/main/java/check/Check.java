/*
 * Single boolean query through which implementations report being enabled.
 */
package check;

public interface Check {
	boolean isEnabled();
}
