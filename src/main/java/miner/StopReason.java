/*
 * Lists the conditions a miner can be given for stopping.
 */
package miner;

public enum StopReason {
	FULL_INVENTORY,
	NO_MORE_PICKAXE,
	ENOUGH_ORE
}
