/*
 * Check implementation that always reports enabled, holding no state.
 */
package check;

public class EnabledCheck implements Check {
	@Override
	public boolean isEnabled() {
		return true;
	}
}
