/*
 * Orders answers by ascending rank, so a priority queue yields lower ranks first.
 */
package edu.velvotor.cs.nil.requestr;

import java.util.Comparator;

/**
 * Equal ranks compare as 0, so their relative order is left to the queue.
 */
public class RankedAnswerComparator implements Comparator<RankedAnswer>
{
	@Override
	public int compare(RankedAnswer x, RankedAnswer y)
	{
		if (x.rank < y.rank)
		{
			return -1;
		}
		else if (y.rank < x.rank)
		{
			return 1;
		}
		return 0;
	}
}
