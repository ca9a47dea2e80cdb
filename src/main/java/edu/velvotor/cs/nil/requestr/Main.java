/*
 * Reads a graph file named by the single command-line argument and builds a QKS from its Node and
 * Arc lines. It prints every node, then loops over lines from standard input until "quit" is
 * typed. Each question keyword selects one Search method, which walks the arcs from the chosen
 * node. The ranked answers it returns are then printed. The file is read fully and closed before
 * any question is taken.
 */
package edu.velvotor.cs.nil.requestr;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.PriorityQueue;
import java.util.Scanner;

public class Main {
	public static void main(String[] args) throws Exception {
		// Exactly one argument is accepted: the path of the graph file.
		if (args.length != 1) {
			throw new Exception("\nInvalid number of arguments. \nTo run: java -jar requestr.jar <inputfile>");
		}

		FileReader fileReader = new FileReader(new File(args[0]));
		BufferedReader bufferedReader = new BufferedReader(fileReader);

		QKS graph = buildGraph(bufferedReader);
		bufferedReader.close();

		// Print graph by node
		System.out.println("Nodes: ");
		for (Node node : graph.nodes) {
			System.out.println(node.id + ": (" + node.type + ") " + node.content);
		}

		String prompt = "\nTo ask a question about a node, type the question keyword followed by the node number. E.g.\n" +
				"$ what-caused 3\n" +
				"To quit, type quit.\n" +
				"Question keywords: why, how, what-caused, what-resulted-from";
		System.out.println(prompt);
		Scanner scanner = new Scanner(System.in);
		// Holds the answers to the latest question; each switch case replaces it with the queue
		// Search returns.
		PriorityQueue<RankedAnswer> candidateAnswers = new PriorityQueue<RankedAnswer>();

		String input = scanner.nextLine();
		while (!input.equals("quit")) {
			// A valid line is a keyword and a node id separated by one space, e.g. "why 3". A
			// non-numeric id makes Integer.parseInt throw, which ends the program.
			String[] splitInput = input.split(" ");
			if (splitInput.length == 2) {
				String question = splitInput[0];
				int nodeNumber = Integer.parseInt(splitInput[1]);
				
				switch (question) {
				case "why":
					candidateAnswers = Search.why(graph.getNode(nodeNumber), graph);
					System.out.println("Question: Why '" + graph.getNode(nodeNumber).content + "'?");
					break;
				case "how":
					candidateAnswers = Search.how(graph.getNode(nodeNumber), graph);
					System.out.println("Question: How '" + graph.getNode(nodeNumber).content + "'?");
					break;
				case "what-caused":
					candidateAnswers = Search.whatCaused(graph.getNode(nodeNumber), graph);
					System.out.println("Question: What caused '" + graph.getNode(nodeNumber).content + "'?");
					break;
				case "what-resulted-from":
					candidateAnswers = Search.whatResultedFrom(graph.getNode(nodeNumber), graph);
					System.out.println("Question: What resulted from '" + graph.getNode(nodeNumber).content + "'?");
					break;
				default:
					// An unknown keyword throws out of main rather than printing the prompt again.
					throw new Exception("Invalid question keyword: " + question);
					
				}

				// Print answer list
				System.out.println("Answers: ");
				// Each answer is shown with the rank Search gave it, which is the number of nodes
				// the search had expanded when it found that answer.
				for (RankedAnswer a : candidateAnswers) {
					System.out.println("(" + a.rank + ") " + a.node.content);
				}
				System.out.println("\nAsk another: ");
			} else {
				System.out.println("ERROR: Invalid input.");
				System.out.println(prompt);
			}

			input = scanner.nextLine();
		}

		scanner.close();
		System.exit(0);		
	}

	/**
	 * Parses the file one line at a time into nodes and arcs. Arc lines look up their endpoints
	 * among nodes already added, so a node must be declared on an earlier line than any arc that
	 * uses it.
	 */
	private static QKS buildGraph(BufferedReader br) throws Exception {
		QKS graph = new QKS();
		String currentLine = br.readLine();

		while (currentLine != null) {
			// Blank lines and lines starting with ";" are skipped as comments.
			if (!currentLine.equals("") && !currentLine.startsWith(";")) {
				// Fields are colon-separated. For example, "Node:3:Event:The dog barked" gives id
				// 3, type Event and content "The dog barked". Only the fourth field becomes the
				// content.
				String[] splitLine = currentLine.split(":");
				if (splitLine[0].equals("Node")) {
					int nodeNum = Integer.parseInt(splitLine[1]);
					NodeType nodeType;
					switch (splitLine[2]) {
						case "Goal":
							nodeType = NodeType.Goal;
							break;
						case "Event":
							nodeType = NodeType.Event;
							break;
						case "State":
							nodeType = NodeType.State;
							break;
						default:
							throw new Exception("\nInvalid node type: " + splitLine[2]);
					}
					String nodeContent = splitLine[3];
					// addNode throws if a node with the same id already exists.
					graph.addNode(new Node(nodeNum, nodeType, nodeContent));
				} else if (splitLine[0].equals("Arc")) {
					ArcType arcType;
					switch (splitLine[1]) {
						case "Consequence":
							arcType = ArcType.Consequence;
							break;
						case "Implies":
							arcType = ArcType.Implies;
							break;
						case "Manner":
							arcType = ArcType.Manner;
							break;
						case "Outcome":
							arcType = ArcType.Outcome;
							break;
						case "Reason":
							arcType = ArcType.Reason;
							break;
						case "And":
							arcType = ArcType.And;
							break;
						case "Or":
							arcType = ArcType.Or;
							break;
						case "Before":
							arcType = ArcType.Before;
							break;
						case "Initiate":
							arcType = ArcType.Initiate;
							break;
						default:
							throw new Exception("\nInvalid arc type: " + splitLine[1]);
					}
					// For example, "Arc:Reason:1:2" makes a Reason arc from node 1 to node 2.
					Node fromNode = graph.getNode(Integer.parseInt(splitLine[2]));
					Node toNode = graph.getNode(Integer.parseInt(splitLine[3]));
					// The Arc constructor has already linked the arc into both nodes, which is
					// what Search follows; the QKS set is used only for listing.
					graph.addArc(new Arc(arcType, fromNode, toNode));
				} else {
					// Any line not starting with Node or Arc stops parsing with an error.
					throw new Exception("\nInput lines must start with either Node or Arc.");
				}
			}
			currentLine = br.readLine();
		}

		return graph;
	}
}
