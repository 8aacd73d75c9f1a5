// Stand-in for the cocos2d-android engine (not served by any registry here): reads each image of
// the app's assets once, for its pixel size.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static final CCTextureCache shared = new CCTextureCache();
	private final Map<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

	public static CCTextureCache sharedTextureCache() {
		return shared;
	}

	public synchronized CCTexture2D addImage(String name) {
		CCTexture2D tex = textures.get(name);
		if (tex == null) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			try (InputStream in = CCDirector.theApp.getAssets().open(name)) {
				BitmapFactory.decodeStream(in, null, opts);
			} catch (IOException e) {
				throw new RuntimeException("missing image: " + name, e);
			}
			tex = new CCTexture2D(opts.outWidth, opts.outHeight);
			textures.put(name, tex);
		}
		return tex;
	}
}
