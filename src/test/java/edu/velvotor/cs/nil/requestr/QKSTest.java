/*
 * Builds a two-node graph with one Initiate arc. It checks that getNode returns the same instance
 * for exact text and null for unknown text. It also checks that toString lists the typed nodes
 * first and then each arc as "from --Type--> to".
 */
package edu.velvotor.cs.nil.requestr;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class QKSTest
{
	@Test
	public void findsNodesByTextAndListsGraph() throws Exception
	{
		QKS graph = new QKS();
		Node hungry = new Node(1, NodeType.State, "the dog was hungry");
		Node food = new Node(2, NodeType.Goal, "the dog wanted food");
		graph.addNode(hungry);
		graph.addNode(food);
		graph.addArc(new Arc(ArcType.Initiate, hungry, food));

		assertSame(food, graph.getNode("the dog wanted food"));
		assertNull(graph.getNode("the cat"));

		String s = graph.toString();
		assertTrue(s.startsWith("\nNodes: \n"), s);
		assertTrue(s.contains("State: the dog was hungry\n"), s);
		assertTrue(s.contains("Goal: the dog wanted food\n"), s);
		assertTrue(s.endsWith("\nArcs: \nthe dog was hungry --Initiate--> the dog wanted food\n"), s);
	}
}
