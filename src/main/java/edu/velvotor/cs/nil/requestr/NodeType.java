package edu.velvotor.cs.nil.requestr;

/**
 * Constant names match the node keywords that buildGraph accepts.
 */
public enum NodeType
{
	Goal,
	State,
	Event,
}
