/*
 * A graph node holding an id, a type, its text, and the sets of arcs entering and leaving it,
 * which the Arc constructor fills. Equality and hashing depend only on the id, so hash sets treat
 * two nodes with the same id as one.
 */
package edu.velvotor.cs.nil.requestr;

import java.util.HashSet;

public class Node
{
	public int id;
	public NodeType type;
	public String content;
	public HashSet<Arc> incomingArcs = new HashSet<Arc>();
	public HashSet<Arc> outgoingArcs = new HashSet<Arc>();
	
	public Node(int id, NodeType type, String content)
	{
		this.id = id;
		this.type = type;
		this.content = content;
	}
	
	/**
	 * The id keeps its default of 0.
	 */
	public Node(NodeType type, String content)
	{
		this.type = type;
		this.content = content;
	}
	
	public void addIncoming(Arc a)
	{
		this.incomingArcs.add(a);
	}
	
	public void addOutgoing(Arc a)
	{
		this.outgoingArcs.add(a);
	}
	
	@Override
	public boolean equals(Object a)
	{
		if (a == null)
		{
			return false;
		}
		else if (a instanceof Node)
		{
			Node aNode = (Node) a;
			if (this.id == aNode.id) return true;
			else return false;
		}
		return false;
	}
	
	@Override
	public int hashCode()
	{
		return Integer.valueOf(id).hashCode();
	}
}
