/*
 * Tests Search.DoSearch on small graphs built in a QKS field. node adds an Event node with the
 * text "n" plus its id, arc adds a typed arc, and search turns the resulting queue into a map from
 * node id to rank. The tests cover direction and type filtering, one answer per node, and ending
 * on a cycle.
 */
package edu.velvotor.cs.nil.requestr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.PriorityQueue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

public class SearchTest
{
	/**
	 * JUnit makes a new test instance for each method, so every test starts with an empty graph.
	 */
	private QKS graph = new QKS();

	private Node node(int id) throws Exception
	{
		Node n = new Node(id, NodeType.Event, "n" + id);
		graph.addNode(n);
		return n;
	}

	private void arc(ArcType type, Node from, Node to)
	{
		graph.addArc(new Arc(type, from, to));
	}

	private static HashSet<ArcType> types(ArcType... t)
	{
		return new HashSet<ArcType>(Arrays.asList(t));
	}

	/**
	 * Node id to rank, after checking that no node is answered twice.
	 */
	private Map<Integer, Integer> search(Node source, HashSet<ArcType> forward, HashSet<ArcType> backward)
	{
		PriorityQueue<RankedAnswer> answers = Search.DoSearch(source, graph, forward, backward);
		Map<Integer, Integer> ranks = new HashMap<Integer, Integer>();
		for (RankedAnswer a : answers)
		{
			// put replaces an entry with the same id, so a node answered twice leaves the map
			// smaller than the queue.
			ranks.put(a.node.id, a.rank);
		}
		assertEquals(answers.size(), ranks.size());
		return ranks;
	}

	@Test
	public void followsForwardTypesOutAndBackwardTypesInIgnoringOthers() throws Exception
	{
		Node a = node(1);
		arc(ArcType.Reason, a, node(2));
		arc(ArcType.Manner, node(3), a);
		arc(ArcType.Reason, node(4), a);
		arc(ArcType.Manner, a, node(5));
		arc(ArcType.Before, a, node(6));
		// Node 2 is reached over an outgoing Reason arc and node 3 over an incoming Manner arc,
		// both at rank 1. Incoming Reason (4), outgoing Manner (5) and Before (6) are not
		// followed.
		assertEquals(Map.of(2, 1, 3, 1), search(a, types(ArcType.Reason), types(ArcType.Manner)));
	}

	@Test
	public void answersEachNodeOnceAtItsFirstRank() throws Exception
	{
		Node a = node(1);
		Node b = node(2);
		Node c = node(3);
		arc(ArcType.Implies, a, b);
		arc(ArcType.Implies, b, c);
		arc(ArcType.Implies, a, c);
		// Node 3 is reachable both directly from node 1 and through node 2, yet it is expected
		// once, at rank 1 rather than 2.
		assertEquals(Map.of(2, 1, 3, 1), search(a, types(ArcType.Implies), types()));
	}

	@Test
	@Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	public void cycleEndsAndListsTheSource() throws Exception
	{
		Node a = node(1);
		Node b = node(2);
		arc(ArcType.Consequence, a, b);
		arc(ArcType.Consequence, b, a);
		// Node 2 is one step away (rank 1), and the arc back from node 2 reaches the source itself
		// at rank 2.
		assertEquals(Map.of(2, 1, 1, 2), search(a, types(ArcType.Consequence), types()));
	}
}
