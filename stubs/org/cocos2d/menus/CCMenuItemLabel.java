// Stand-in for the cocos2d-android engine (not served by any registry here): a menu item shown by
// a text label.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.ccColor3B;

public class CCMenuItemLabel extends CCMenuItem {
	private CCLabel label;
	private ccColor3B color;

	protected CCMenuItemLabel(CCLabel label, Object target, String selector) {
		super(target, selector);
		setLabel(label);
	}

	public static CCMenuItemLabel item(String text, Object target, String selector) {
		return new CCMenuItemLabel(CCLabel.makeLabel(text, "DroidSans", 32), target, selector);
	}

	public void setLabel(CCLabel label) {
		this.label = label;
		setContentSize(label.getContentSize().width, label.getContentSize().height);
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}
}
