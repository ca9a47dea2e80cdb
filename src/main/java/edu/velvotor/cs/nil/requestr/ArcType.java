/*
 * The kinds of relation an arc can carry between two nodes.
 */
package edu.velvotor.cs.nil.requestr;

public enum ArcType
{
	Consequence,
	Implies,
	Manner,
	Outcome,
	Reason,
	And,
	Or,
	Before,
	Initiate
}
