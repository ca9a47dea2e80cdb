/*
 * A directed, typed edge; constructing one registers it in both endpoints' outgoing and incoming
 * arc sets.
 */
package edu.velvotor.cs.nil.requestr;

public class Arc
{
	public ArcType type;
	public Node from;
	public Node to;
	
	public Arc(ArcType type, Node from, Node to)
	{
		this.type = type;
		this.from = from;
		this.to = to;
		
		from.addOutgoing(this);
		to.addIncoming(this);
	}
}
