/*
 * Declares an empty package-private class with no fields or methods.
 */
package miner;

class DirectionSwitchMap {
}
