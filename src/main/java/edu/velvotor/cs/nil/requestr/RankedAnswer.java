/*
 * Pairs a graph node with the rank at which a search found it.
 */
package edu.velvotor.cs.nil.requestr;

public class RankedAnswer
{
	public Node node;
	public int rank;
	
	public RankedAnswer(Node node, int rank)
	{
		this.node = node;
		this.rank = rank;
	}
}
