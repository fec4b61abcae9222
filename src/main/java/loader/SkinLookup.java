package loader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

/**
 * Resolves assets by name from the shared file store held in Gdx.files.
 */
public class SkinLookup implements FileHandleResolver
{
	@Override

	public FileHandle resolve(String fileName)
	{
		// The stored entry is returned exactly as found for the given name.
		return Gdx.files.internal(fileName);
	}
}
