/*
 * Holds a graph's nodes and arcs. addNode rejects any node whose id is already present, because
 * Node equality is by id. Arcs are added unchecked. Both getNode methods scan every node and
 * return the first match, or null when none matches. toString lists the nodes, then the arcs as
 * "from --type--> to".
 */
package edu.velvotor.cs.nil.requestr;

import java.util.HashSet;

public class QKS
{
	public HashSet<Node> nodes;
	public HashSet<Arc> arcs;
	
	public QKS()
	{
		nodes = new HashSet<Node>();
		arcs = new HashSet<Arc>();
	}
	
	public void addNode(Node n) throws Exception
	{
		if (nodes.contains(n))
		{
			throw new Exception("Error! Node with id " + n.id + " already exists.");
		}
		else
		{
			nodes.add(n);
		}
	}
	
	public void addArc(Arc c)
	{
		arcs.add(c);
	}
	
	public Node getNode(int i)
	{
		for(Node n : nodes)
		{
			if (n.id == i)
			{
				return n;
			}
		}
		return null;
	}
	
	public Node getNode(String s)
	{
		for(Node n : nodes)
		{
			if (n.content.equals(s))
			{
				return n;
			}
		}
		return null;
	}
	
	@Override
	public String toString()
	{
		String s = "";
		s += "\nNodes: \n";
		for (Node n : nodes)
		{
			s += n.type + ": " + n.content + "\n";
		}
		
		s += "\nArcs: \n";
		for (Arc c : arcs)
		{
			s += c.from.content + " --" + c.type + "--> " + c.to.content + "\n";
		}
		
		return s;
	}
}
