/*
 * Runs the program's main class in a separate JVM, feeds it typed input and checks the exit code
 * and the printed text. The child uses the test JVM's own java binary and the classpath that Main
 * was loaded from. Error output is merged into normal output. run stores the exit code and output
 * in fields that each test reads right after the call, and runFile writes a graph file into a
 * temporary directory and runs with it. The tests cover listing the nodes, answering the four
 * question keywords, prompting again after bad lines, and exiting with code 1 on a bad input file
 * or missing arguments.
 */
package edu.velvotor.cs.nil.requestr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts Main in a child JVM, as its users do, with an input file and typed lines.
 */
public class MainTest
{
	/**
	 * Relative path, resolved against the working directory, which the child process inherits from
	 * the test JVM.
	 */
	private static final String STORY = "examples/story.txt";

	/**
	 * JUnit fills this with a temporary directory and deletes it afterwards.
	 */
	@TempDir
	Path dir;

	/**
	 * Overwritten by every run call, so a test must check these before calling run again.
	 */
	private int exitCode;
	private String output;

	private void run(String typed, String... args) throws Exception
	{
		List<String> command = new ArrayList<String>();
		command.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
		command.add("-cp");
		// Going through the URI turns escaped characters such as spaces into a real file path for
		// the code location of Main.
		command.add(Paths.get(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString());
		command.add(Main.class.getName());
		command.addAll(Arrays.asList(args));
		// Merging error output into normal output lets one read capture error messages as well.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		// Closing the child's input after writing gives it end of input; with an empty string the
		// child sees end of input at once.
		try (OutputStream in = process.getOutputStream())
		{
			in.write(typed.getBytes(StandardCharsets.UTF_8));
		}
		// Blocks until the child closes its output, normally at exit, and runs before waitFor so a
		// full pipe cannot stall the child.
		output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// Returns false if the child is still running after 30 seconds, failing the test instead
		// of hanging; exitValue would throw on a running process.
		assertTrue(process.waitFor(30, TimeUnit.SECONDS));
		exitCode = process.exitValue();
	}

	private void runFile(String lines) throws Exception
	{
		Path file = dir.resolve("graph.txt");
		Files.writeString(file, lines);
		// No typed input, since these files are expected to stop the program before it prompts.
		run("", file.toString());
	}

	@Test
	public void listsNodesSkippingCommentsAndBlankLines() throws Exception
	{
		// startsWith requires the node list, numbered 1 to 7, to be the very first output.
		run("quit\n", STORY);
		assertEquals(0, exitCode);
		assertTrue(output.startsWith("Nodes: \n"
				+ "1: (State) the dog was hungry\n"
				+ "2: (Goal) the dog wanted food\n"
				+ "3: (Event) the dog barked\n"
				+ "4: (Event) the dog barked loudly\n"
				+ "5: (Event) the owner fed the dog\n"
				+ "6: (State) the dog was full\n"
				+ "7: (State) the dog was calm\n"), output);
	}

	@Test
	public void answersEachQuestionWithRanks() throws Exception
	{
		run("why 4\nhow 2\nwhat-caused 5\nwhat-resulted-from 1\nquit\n", STORY);
		assertEquals(0, exitCode);
		assertTrue(output.contains("Question: Why 'the dog barked loudly'?\nAnswers: \n"
				+ "(1) the dog barked\n(2) the dog wanted food\n(3) the dog was hungry\n\nAsk another: \n"), output);
		assertTrue(output.contains("Question: How 'the dog wanted food'?\nAnswers: \n"
				+ "(1) the dog barked\n(2) the dog barked loudly\n\nAsk another: \n"), output);
		assertTrue(output.contains("Question: What caused 'the owner fed the dog'?\nAnswers: \n"
				+ "(1) the dog barked loudly\n\nAsk another: \n"), output);
		assertTrue(output.contains("Question: What resulted from 'the dog was hungry'?\nAnswers: \n"
				+ "(1) the dog wanted food\n(2) the dog was full\n(3) the dog was calm\n\nAsk another: \n"), output);
	}

	@Test
	public void invalidLinePromptsAgainAndQuitEnds() throws Exception
	{
		// "why" has no id and "how  2" has a double space, so both are expected to be rejected
		// before the valid "how 2".
		run("why\nhow  2\nhow 2\nquit\n", STORY);
		assertEquals(0, exitCode);
		assertTrue(output.contains("ERROR: Invalid input.\n\nTo ask a question about a node"), output);
		// With limit -1, split keeps empty trailing pieces, so four pieces means the keyword text
		// was printed exactly three times.
		assertEquals(4, output.split("Question keywords: ", -1).length);
		// endsWith shows that quit prints nothing after the last answer block.
		assertTrue(output.endsWith("Question: How 'the dog wanted food'?\nAnswers: \n"
				+ "(1) the dog barked\n(2) the dog barked loudly\n\nAsk another: \n"), output);
	}

	@Test
	public void inputFileErrorsEndTheProgram() throws Exception
	{
		// Each pair holds the file contents and the message the program must print before exiting
		// with code 1.
		String[][] cases = {
			{ "Node:1:Wish:a wish\n", "Invalid node type: Wish" },
			{ "Node:1:Goal:a\nNode:2:Goal:b\nArc:Cause:1:2\n", "Invalid arc type: Cause" },
			{ "Node:1:Goal:a\nEdge:Reason:1:1\n", "Input lines must start with either Node or Arc." },
			{ "Node:1:Goal:a\nNode:1:State:b\n", "Error! Node with id 1 already exists." },
		};
		for (String[] c : cases)
		{
			runFile(c[0]);
			assertEquals(1, exitCode, c[1]);
			assertTrue(output.contains(c[1]), output);
			// The missing "Nodes: " heading shows that the program stopped before listing the
			// graph.
			assertFalse(output.contains("Nodes: "), output);
		}
		// Run with no arguments at all, which is expected to print the usage line.
		run("");
		assertEquals(1, exitCode);
		assertTrue(output.contains("Invalid number of arguments. \nTo run: java -jar requestr.jar <inputfile>"), output);
	}
}
