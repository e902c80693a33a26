package Application;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Gives the tests a fresh copy of the shipped data folder (perf.source) where the program reads it
 * (perf.data).
 */
public class CL_TestData
{
	public static void reset() throws IOException
	{
		// Both properties must be set, else Paths.get fails on null.
		final Path source = Paths.get(System.getProperty("perf.source"));
		final Path target = Paths.get(System.getProperty("perf.data"));

		if (Files.exists(target))
			try (Stream<Path> s = Files.walk(target))
			{
				// Reverse order empties each folder before deleting it.
				s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		// The walk lists each folder before its contents, so copying a folder creates it in the
		// target before its files are copied.
		try (Stream<Path> s = Files.walk(source))
		{
			for (Path p : (Iterable<Path>) s::iterator)
				Files.copy(p, target.resolve(source.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
