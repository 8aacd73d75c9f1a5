// Stand-in for the cocos2d-android engine (not served by any registry here): a text label, as wide
// as Android's Paint measures it.
package org.cocos2d.nodes;

import android.graphics.Paint;
import android.graphics.Typeface;

public class CCLabel extends CCSprite {
	private CCLabel(String text, String font, float size) {
		super(null);
		Paint paint = new Paint();
		paint.setTypeface(Typeface.create(font, Typeface.NORMAL));
		paint.setTextSize(size);
		// One line of text is about as tall as the font size.
		setContentSize(paint.measureText(text), size);
	}

	public static CCLabel makeLabel(String text, String font, float size) {
		return new CCLabel(text, font, size);
	}
}
