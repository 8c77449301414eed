/*
 * Sorts Vec3 values nearest first by squared distance to a fixed origin, which gives the same
 * order as true distance without a square root.
 */
package app.client;

import java.util.Comparator;

import app.model.Vec3;

public class PositionComparator implements Comparator {
	
	Vec3 origin = null;
	
	public PositionComparator(Vec3 o) {
		origin = o;
	}
	
	/**
	 * Orders by squared distance to origin.
	 */
	public int compareDistance(Vec3 obj, Vec3 obj1)
	{
		double result = obj.distanceSquared(origin) - obj1.distanceSquared(origin);
		// Returns -1, 0 or 1; equal distances compare as 0.
		return (int)Math.signum(result);
	}

	@Override
	public int compare(Object o, Object o1) {
		return compareDistance((Vec3)o, (Vec3)o1);
	}
}
