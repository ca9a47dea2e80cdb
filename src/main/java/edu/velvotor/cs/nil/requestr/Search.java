package edu.velvotor.cs.nil.requestr;

import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.PriorityQueue;
import java.util.Queue;

public class Search
{
	/**
	 * Breadth-first walk from source. forwardTypes are followed along outgoing arcs, and
	 * backwardTypes along incoming arcs in reverse. Every node reached is answered once, at its
	 * first rank.
	 */
	public static PriorityQueue<RankedAnswer> DoSearch(Node source, QKS graph, HashSet<ArcType> forwardTypes, HashSet<ArcType> backwardTypes)
	{
		Comparator<RankedAnswer> comparator = new RankedAnswerComparator();
		PriorityQueue<RankedAnswer> answers = new PriorityQueue<RankedAnswer>(comparator);
		// Nodes already given as answers, and nodes already queued once
		HashSet<Node> answered = new HashSet<Node>();
		HashSet<Node> visited = new HashSet<Node>();
		Queue<Node> queue = new LinkedList<Node>();
		queue.add(source);
		visited.add(source);
		int rank = 0;
		while (!queue.isEmpty())
		{
			Node current = queue.poll();
			// Counts expanded nodes, not hop levels. The source's neighbours get rank 1, and if
			// two of them are expanded next, their neighbours get ranks 2 and 3.
			++rank;
			for (Arc c : current.outgoingArcs)
			{
				if (forwardTypes.contains(c.type))
				{
					// The source is in visited but not in answered, so a cycle or self-arc back to
					// it lists the source as an answer.
					if (answered.add(c.to))
					{
						answers.add(new RankedAnswer(c.to, rank));
					}
					// Each node is queued at most once, so cycles cannot loop forever.
					if (visited.add(c.to)) queue.add(c.to);
				}
			}
			for (Arc c : current.incomingArcs)
			{
				if (backwardTypes.contains(c.type))
				{
					if (answered.add(c.from))
					{
						answers.add(new RankedAnswer(c.from, rank));
					}
					if (visited.add(c.from)) queue.add(c.from);
				}
			}
		}
		return answers;
	}
	
	/*
	 * Why queries return the goals pursued during a particular event.
	 * (Reason -- Forward)
	 * (Manner, Initiate -- Backward)
	 */
	public static PriorityQueue<RankedAnswer> why(Node source, QKS graph)
	{
		HashSet<ArcType> forwardTypes = new HashSet<ArcType>();
		HashSet<ArcType> backwardTypes = new HashSet<ArcType>();
		forwardTypes.add(ArcType.Reason);
		backwardTypes.add(ArcType.Manner);
		backwardTypes.add(ArcType.Initiate);
		return DoSearch(source, graph, forwardTypes, backwardTypes);
	}
	
	/*
	 * How queries expose more detailed information about event nodes.
	 * (Manner -- Forward)
	 * (Reason -- Backward)
	 */
	public static PriorityQueue<RankedAnswer> how(Node source, QKS graph)
	{
		HashSet<ArcType> forwardTypes = new HashSet<ArcType>();
		HashSet<ArcType> backwardTypes = new HashSet<ArcType>();
		forwardTypes.add(ArcType.Manner);
		backwardTypes.add(ArcType.Reason);
		return DoSearch(source, graph, forwardTypes, backwardTypes);
	}
	
	/*
	 * What-cause queries look for the predecessors of a node.
	 * (Implies -- Forward)
	 * (Consequence, Implies, Initiate, Outcome -- Backward)
	 */
	public static PriorityQueue<RankedAnswer> whatCaused(Node source, QKS graph)
	{
		HashSet<ArcType> forwardTypes = new HashSet<ArcType>();
		HashSet<ArcType> backwardTypes = new HashSet<ArcType>();
		// Implies is followed in both directions, here and in whatResultedFrom.
		forwardTypes.add(ArcType.Implies);
		backwardTypes.add(ArcType.Consequence);
		backwardTypes.add(ArcType.Implies);
		backwardTypes.add(ArcType.Initiate);
		backwardTypes.add(ArcType.Outcome);
		return DoSearch(source, graph, forwardTypes, backwardTypes);
	}
	
	/*
	 * What-resulted-from queries look for the consequences of a node.
	 * (Consequence, Implies, Initiate, Outcome -- Forward)
	 * (Implies -- Backward)
	 */
	public static PriorityQueue<RankedAnswer> whatResultedFrom(Node source, QKS graph)
	{
		HashSet<ArcType> forwardTypes = new HashSet<ArcType>();
		HashSet<ArcType> backwardTypes = new HashSet<ArcType>();
		forwardTypes.add(ArcType.Consequence);
		forwardTypes.add(ArcType.Implies);
		forwardTypes.add(ArcType.Initiate);
		forwardTypes.add(ArcType.Outcome);
		backwardTypes.add(ArcType.Implies);
		return DoSearch(source, graph, forwardTypes, backwardTypes);
	}
}
