package loader;

import resource.LoadedAsset;

import core.AppContext;

import lookup.LookupSource;

/**
 * Resolves assets by name from the shared file store held in AppContext.
 */
public class SkinLookup implements LookupSource
{
	@Override

	public LoadedAsset lookup(String loadedAssetName)
	{
		// The stored entry is returned exactly as found for the given name.
		return AppContext.files.get(loadedAssetName);
	}
}
