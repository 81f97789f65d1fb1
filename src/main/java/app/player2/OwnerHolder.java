/*
 * Holds one InfoFragment reference, set once at construction.
 */
package app.player2;

public final class OwnerHolder {
	public final InfoFragment owner;
	
	public OwnerHolder(InfoFragment infoFragment) {
		this.owner = infoFragment;
	}
}
