package collections;

import java.util.Collections;
import java.util.Set;

/**
 * Helper degli insiemi usato da app.helpers.MiscHelpers (annotazioni vuote per Moshi).
 */
public final class Sets
{
	private Sets()
	{
	}

	public static <T> Set<T> emptySet()
	{
		return Collections.emptySet();
	}
}
