// Stand-in for the cocos2d-android engine (not served by any registry here): a node showing one
// texture, centred on its position.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

public class CCSprite extends CCNode {
	private CCTexture2D texture;

	protected CCSprite(CCTexture2D texture) {
		setAnchorPoint(0.5f, 0.5f);
		if (texture != null)
			setTexture(texture);
	}

	public static CCSprite sprite(String name) {
		return new CCSprite(CCTextureCache.sharedTextureCache().addImage(name));
	}

	public static CCSprite sprite(CCTexture2D texture) {
		return new CCSprite(texture);
	}

	public CCTexture2D getTexture() {
		return texture;
	}

	public void setTexture(CCTexture2D texture) {
		this.texture = texture;
		setContentSize(texture.getWidth(), texture.getHeight());
	}
}
