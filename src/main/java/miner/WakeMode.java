/*
 * Lists the actions a miner can be given for waking.
 */
package miner;

public enum WakeMode {
	NOTHING,
	GET_UP,
	GET_BACK,
	
}
